/*
 * Callbacks for the forgotten-password presenter: an error, a code sent, and a reset done.
 */
package com.pelsaren.qchsqs.ui.mine.forget;

import com.cyrorel.exclusive.base.BaseView;

public interface ForgetPwdView extends BaseView {
    void showError(String msg);

    void showCodeSent(String msg);

    void showResetSuccess(String msg);
}
