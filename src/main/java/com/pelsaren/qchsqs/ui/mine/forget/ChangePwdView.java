/*
 * Callbacks the password change presenter uses to report a failure or a success message.
 */
package com.pelsaren.qchsqs.ui.mine.forget;

import com.cyrorel.exclusive.base.BaseView;

public interface ChangePwdView extends BaseView {
    void showError(String msg);

    void showSuccess(String msg);
}
