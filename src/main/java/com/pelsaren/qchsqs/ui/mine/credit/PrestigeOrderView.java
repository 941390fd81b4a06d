/*
 * Callbacks the credit application presenter uses to hand the view form data, an error, or a
 * confirmation that the form was submitted.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import com.pelsaren.qchsqs.bean.CreditApplyShow;
import com.cyrorel.exclusive.base.BaseView;

public interface PrestigeOrderView extends BaseView {
    void showApplyInfo(CreditApplyShow bean);

    void showError(String msg);

    void showSubmitSuccess(String msg);
}
