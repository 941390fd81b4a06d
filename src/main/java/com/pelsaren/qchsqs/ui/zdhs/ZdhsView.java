/*
 * Callbacks ZdhsPresenter uses to hand the stationed point's data, save and delete results, and
 * error texts to the screen.
 */
package com.pelsaren.qchsqs.ui.zdhs;

import com.pelsaren.qchsqs.bean.ZdhsBean;
import com.cyrorel.exclusive.base.BaseView;

public interface ZdhsView extends BaseView {
    void showToast(String info);

    void showDeleteSuccess(String info);

    void showUpdateSuccess(String info);

    void showPlaceInfo(ZdhsBean placeInfo);
}
