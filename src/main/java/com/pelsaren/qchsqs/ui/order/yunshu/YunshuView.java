/*
 * Callbacks YunshuPresenter uses for the transport screen: the initial order data, a recalculated
 * price, the submit result message, or an error text.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import com.pelsaren.qchsqs.bean.YunshuJisuanBean;
import com.pelsaren.qchsqs.bean.YunshuOrderShowBean;
import com.cyrorel.exclusive.base.BaseView;

public interface YunshuView extends BaseView {
    void showOrderInfo(YunshuOrderShowBean yunshuOrderShowBean);
    void showError(String msg);

    void onSubmitSuccess(String msg);

    void showPrice(YunshuJisuanBean data);
}
