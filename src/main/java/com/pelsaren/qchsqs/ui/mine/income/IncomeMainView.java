/*
 * Callbacks for the income summary screen: one receives the loaded data, the other the server's
 * error message.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import com.pelsaren.qchsqs.bean.IncomeMainBean;
import com.cyrorel.exclusive.base.BaseView;

public interface IncomeMainView extends BaseView {
    void showIncomeMain(IncomeMainBean mBean);

    void showError(String info);
}
