/*
 * Screen callbacks through which CarListPresenter delivers the car list, delete confirmations and
 * errors.
 */
package com.pelsaren.qchsqs.ui.mine.car;

import com.pelsaren.qchsqs.bean.CarListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface CarListView extends BaseView {

    void showCarList(CarListBean bean);

    void showError(String error);

    void showDeleteSuccess(String info);
}
