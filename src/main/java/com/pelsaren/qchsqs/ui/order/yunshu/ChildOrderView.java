/*
 * Callbacks ChildOrderPresenter uses to deliver either the child-order list or an error message.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import com.pelsaren.qchsqs.bean.OrderListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface ChildOrderView extends BaseView {
    void showChildOrders(OrderListBean orderListBean);
    void showError(String msg);
}
