/*
 * Callbacks through which CarAddPresenter reports upload, edit, add and failure results to the
 * screen.
 */
package com.pelsaren.qchsqs.ui.mine.car;

import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.cyrorel.exclusive.base.BaseView;

public interface CarAddView extends BaseView {

    void showUploadedImage(UploadImgBean bean);

    void showError(String error);

    void showSuccess(String info);

    void showAddSuccess(String info);
}
