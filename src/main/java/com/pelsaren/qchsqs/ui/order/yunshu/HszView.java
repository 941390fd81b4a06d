/*
 * Receives HszPresenter results: a nearby-station list, one station's details, or the server's
 * error text.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import com.pelsaren.qchsqs.bean.HszBean;
import com.pelsaren.qchsqs.bean.HszListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface HszView extends BaseView {
    void showRecycleList(HszListBean hszListBean);
    void showRecycleInfo(HszBean hszBean);
    void showError(String msg);
}
