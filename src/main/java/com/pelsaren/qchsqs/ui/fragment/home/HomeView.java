/*
 * Callbacks the home presenter invokes with the outcome of each request; the mode on the order
 * methods echoes the argument given to loadOrders, and the clock methods are separate from
 * showError.
 */
package com.pelsaren.qchsqs.ui.fragment.home;

import com.pelsaren.qchsqs.bean.ClockInfoBean;
import com.pelsaren.qchsqs.bean.HomeIndexBean;
import com.pelsaren.qchsqs.bean.OrderListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface HomeView extends BaseView {

    void showHomeIndex(HomeIndexBean data);

    void showClockInfo(ClockInfoBean data);

    void showOrders(OrderListBean data, int mode);

    void showError(String msg);

    void showOrdersError(String msg, int mode);

    void showClockError(String msg);

    void showClockInSuccess(String msg);

    void showClockOutSuccess(String msg);

    void showTakeOrderSuccess(String msg);
}
