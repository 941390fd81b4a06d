/*
 * Receives order details, an error text, or a payment success message together with the pay type
 * used.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import com.pelsaren.qchsqs.bean.OrderBean;
import com.cyrorel.exclusive.base.BaseView;

public interface OrderPaymentView extends BaseView {
    void showOrderDetail(OrderBean bean);

    void showError(String info);

    void showPaySuccess(String info, String payType);
}
