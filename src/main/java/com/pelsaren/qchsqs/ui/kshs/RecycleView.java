/*
 * Callbacks for RecyclePresenter. showTags and showUploadedImage receive parsed data,
 * onShopCodeSent and onSubmitSuccess receive the server's message, and showError receives the
 * message of any failed reply.
 */
package com.pelsaren.qchsqs.ui.kshs;

import com.pelsaren.qchsqs.bean.TagsBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.cyrorel.exclusive.base.BaseView;

public interface RecycleView extends BaseView {
    void showTags(TagsBean tagsBean);
    void showUploadedImage(UploadImgBean uploadImgBean);
    void showError(String msg);
    void onShopCodeSent(String msg);
    void onSubmitSuccess(String msg);
}
