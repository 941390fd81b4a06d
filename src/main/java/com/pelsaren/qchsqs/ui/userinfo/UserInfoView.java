/*
 * Callbacks through which UserInfoPresenter delivers profile data, upload results, saved-avatar
 * messages and server error texts to the screen.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import com.pelsaren.qchsqs.bean.EditUserInfoBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.cyrorel.exclusive.base.BaseView;

public interface UserInfoView extends BaseView {

    void showToast(String info);

    /**
     * 获取用户信息
     */
    void showUserInfo(EditUserInfoBean data);

    /**
     * 上传照片成功
     */
    void showUploadResult(UploadImgBean data);

    /**
     * 保存设置头像成功
     */
    void showHeaderImgSaved(String info);
}
