/*
 * Sends the three profile requests for the user info screen and hands each result to the attached
 * UserInfoView. Every request is an OkGo POST tagged with this presenter and answered through a
 * BaseCallback built on the view. Inside onSuccess, a status accepted by StringFlags.isTrueString
 * routes to the matching view method; any other status sends the server's info text to showToast.
 * uploadAvatar and updateHeaderImg are separate requests that nothing here chains, so
 * updateHeaderImg takes the image address as a plain string from its caller.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.bean.EditUserInfoBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

import java.io.File;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // The data reaches showUserInfo only on an accepted status, so the view never receives
        // data from a failed reply.
        BaseCallback<BaseResponse<EditUserInfoBean>> callback = new BaseCallback<BaseResponse<EditUserInfoBean>>(view, true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<EditUserInfoBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    UserInfoPresenter.this.view.showUserInfo(response.body().data);
                } else {
                    UserInfoPresenter.this.view.showToast(response.body().info);
                }
            }
        };
        ((PostRequest) OkGo.post("http://recycle-api.example/HorseApi/Horse/getInfo").tag(this)).execute(callback);
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(String imgPath) {
        PostRequest postRequest = OkGo.post("http://recycle-api.example/Api/Other/upload")
                .tag(this);
        // The image goes out as a form part named file; imgPath is wrapped in a File without any
        // existence check.
        postRequest.params("file", new File(imgPath));

        BaseCallback<BaseResponse<UploadImgBean>> callback = new BaseCallback<BaseResponse<UploadImgBean>>(view, true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<UploadImgBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    // The upload result is only shown; saving it as the avatar takes a separate
                    // updateHeaderImg call.
                    UserInfoPresenter.this.view.showUploadResult(response.body().data);
                } else {
                    UserInfoPresenter.this.view.showToast(response.body().info);
                }
            }
        };
        postRequest.execute(callback);
    }


    /**
     * 设置头像
     */
    public void updateHeaderImg(String headimgurl) {
        PostRequest postRequest = OkGo.post("http://recycle-api.example/HorseApi/Horse/setHeaderImg")
                .tag(this).params("headimgurl", headimgurl);
        postRequest.execute(new BaseCallback<OtherResponse>(view, true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<OtherResponse> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    // Success passes the server's info message, not a data object, to
                    // showHeaderImgSaved.
                    UserInfoPresenter.this.view.showHeaderImgSaved(response.body().info);
                } else {
                    UserInfoPresenter.this.view.showToast(response.body().info);
                }
            }
        });
    }
}
