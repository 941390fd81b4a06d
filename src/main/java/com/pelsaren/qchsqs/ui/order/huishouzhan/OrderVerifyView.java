/*
 * Callbacks through which OrderVerifyPresenter reports a loaded order, submit and update results,
 * or server error messages.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

import com.pelsaren.qchsqs.bean.HeshiHuishouZhanBean;
import com.cyrorel.exclusive.base.BaseView;

public interface OrderVerifyView extends BaseView {
    void showOrder(HeshiHuishouZhanBean orderBean);
    void showError(String message);

    void showSubmitResult(String info);

    void showUpdateResult(String info);
}
