/*
 * Callbacks an income screen receives: an error or success message, or a TixianBean to display
 * through showWithdraw.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import com.pelsaren.qchsqs.bean.TixianBean;
import com.cyrorel.exclusive.base.BaseView;

public interface IncomeView extends BaseView {
    void showError(String message);
    void showSuccess(String message);
    void showWithdraw(TixianBean bean);
}
