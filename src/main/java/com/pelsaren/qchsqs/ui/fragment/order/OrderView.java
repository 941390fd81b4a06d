/*
 * Callbacks OrderPresenter uses to hand results to the screen; isload repeats the loadOrders
 * argument so the receiver can tell an append from a replace.
 */
package com.pelsaren.qchsqs.ui.fragment.order;

import com.pelsaren.qchsqs.bean.OrderListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface OrderView extends BaseView {
    void showOrders(OrderListBean bean, int isload);

    void showMessage(String msg);

    void showMessageAndFinish(String msg, int isload);

    void onTakeOrderSuccess(String msg);
}
