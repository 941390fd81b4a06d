/*
 * Posts phone, password and push id to the password-login endpoint and updates app-wide session
 * state from the reply. A true status gives the view the server message and the phone, then stores
 * phone, password and token and turns auto login on. Any other status shows the message, resets
 * all three stored values to empty strings and turns auto login off.
 */
package com.pelsaren.qchsqs.ui.login;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.bean.TokenBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * tel and pwd are final because the anonymous callback reads them after the request returns.
     */
    public void login(final String tel, final String pwd, String pushId) {
        OkGo.<BaseResponse<TokenBean>>post("https://server.example/HorseApi/Login/pwd_login")
                .tag(this)
                .params("tel", tel)
                .params("pwd", pwd)
                .params("push_id", pushId)
                .execute(new BaseCallback<BaseResponse<TokenBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TokenBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.onLoginSuccess(response.body().info, tel);
                            MyApplication.setUserName(tel);
                            MyApplication.setUserPwd(pwd);
                            // Reads the token from data, so a true status must come with a
                            // non-null data body.
                            BaseApplication.setRequestToken(response.body().data.token);
                            MyApplication.setAutoLogin(true);
                        } else {
                            view.showToast(response.body().info);
                            // A failed login wipes any previously saved credentials, so an older
                            // stored login is not kept after a rejection.
                            MyApplication.setUserName("");
                            MyApplication.setUserPwd("");
                            BaseApplication.setRequestToken("");
                            MyApplication.setAutoLogin(false);
                        }
                    }
                });
    }
}
