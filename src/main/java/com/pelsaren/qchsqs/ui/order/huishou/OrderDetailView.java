/*
 * Receives either a loaded order's details or an error message to display.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import com.pelsaren.qchsqs.bean.OrderBean;
import com.cyrorel.exclusive.base.BaseView;

public interface OrderDetailView extends BaseView {
    void showOrderDetail(OrderBean data);

    void showError(String info);
}
