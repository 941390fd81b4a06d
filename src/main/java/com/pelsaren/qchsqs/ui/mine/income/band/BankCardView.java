/*
 * Callbacks BankCardPresenter uses to hand card data, delete results and error messages to the
 * screen.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import com.pelsaren.qchsqs.bean.BankBean;
import com.cyrorel.exclusive.base.BaseView;

public interface BankCardView extends BaseView {

    void showCards(BankBean data, String flag);

    void showError(String info);

    void showDeleteSuccess(String info);

}
