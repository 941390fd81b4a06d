/*
 * Screen contract for CreateOrderPresenter: one callback per successful request (form data, price,
 * submitted order), plus a shared showError for any reply whose status is not true.
 */
package com.pelsaren.qchsqs.ui.kshs;

import com.pelsaren.qchsqs.bean.CalPriceBean;
import com.pelsaren.qchsqs.bean.CreateOrderShowBean;
import com.pelsaren.qchsqs.bean.CreateOrderSubBean;
import com.cyrorel.exclusive.base.BaseView;

public interface CreateOrderView extends BaseView {
    void showPrice(CalPriceBean calPriceBean);
    void showCreateOrder(CreateOrderShowBean data);
    void showOrderSubmitted(CreateOrderSubBean createOrderSubBean);
    void showError(String info);
}
