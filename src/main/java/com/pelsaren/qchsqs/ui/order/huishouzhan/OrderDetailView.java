/*
 * Callbacks through which OrderDetailPresenter delivers a loaded order, payment parameters or a
 * server error message to a screen.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

import com.pelsaren.qchsqs.bean.HeshiHuishouZhanBean;
import com.pelsaren.qchsqs.bean.UniPay;
import com.cyrorel.exclusive.base.BaseView;

public interface OrderDetailView extends BaseView {
    void showOrder(HeshiHuishouZhanBean orderBean);

    void showPay(UniPay bean);
    void showError(String message);
}
