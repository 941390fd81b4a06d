/*
 * Lists the callbacks RegisterPresenter calls with server results: one for each kind of successful
 * request, plus showError for refusals.
 */
package com.pelsaren.qchsqs.ui.register;

import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.cyrorel.exclusive.base.BaseView;

public interface RegisterView extends BaseView {

    void showUploadResult(UploadImgBean bean);

    void showError(String info);

    void showCodeSent(String info);

    void showRegisterSuccess(String info);

    void showCarAdded(String info);

}
