/*
 * Sends the two requests of the forgotten-password flow and passes each reply to the view
 * according to its status string. First a verification code is requested for a phone number; then
 * the code and the new password are submitted together. A true status calls showCodeSent or
 * showResetSuccess, and any other status passes the server's info text to showError.
 */
package com.pelsaren.qchsqs.ui.mine.forget;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    /**
     * Only the phone number is sent; the activity has already checked its format.
     */
    public void sendForgetCode(String tel) {
        OkGo.<OtherResponse>post("http://api.example/HorseApi/Login/forget_code")
                .tag(this)
                .params("tel", tel)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showCodeSent(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * Both new password entries are sent unchanged. Nothing here checks that they match or that a
     * code was requested first.
     */
    public void resetPwd(String tel, String code, String pwd, String repwd) {
        OkGo.<OtherResponse>post("http://api.example/HorseApi/Login/forget_pwd")
                .tag(this)
                .params("tel", tel)
                .params("code", code)
                .params("pwd", pwd)
                .params("repwd", repwd)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showResetSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
