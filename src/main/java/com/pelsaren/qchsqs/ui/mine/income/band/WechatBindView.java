/*
 * Receives the server's message after a binding request, whether it succeeded or failed.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import com.cyrorel.exclusive.base.BaseView;

public interface WechatBindView extends BaseView {
    void showError(String info);

    void showSuccess(String info);
}
