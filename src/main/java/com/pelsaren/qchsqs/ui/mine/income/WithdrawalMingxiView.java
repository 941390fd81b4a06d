/*
 * Callbacks for the withdrawal history screen: a loaded page or an error message, each with the
 * caller's requestMode.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import com.pelsaren.qchsqs.bean.IncomeMingxiBean;
import com.cyrorel.exclusive.base.BaseView;

public interface WithdrawalMingxiView extends BaseView {
    void showItems(IncomeMingxiBean mBean, int requestMode);

    void showError(String info, int requestMode);
}
