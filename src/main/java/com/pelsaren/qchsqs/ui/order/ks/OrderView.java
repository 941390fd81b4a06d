/*
 * Callbacks through which OrderPresenter delivers order details, payment success and errors.
 */
package com.pelsaren.qchsqs.ui.order.ks;

import com.pelsaren.qchsqs.bean.OrderBean;
import com.cyrorel.exclusive.base.BaseView;

public interface OrderView extends BaseView {
    void showError(String msg);

    void onPaySuccess(String msg);

    void showOrder(OrderBean data);
}
