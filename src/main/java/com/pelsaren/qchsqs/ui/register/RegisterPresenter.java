/*
 * Sends the registration screen's network requests with OkGo and passes each server reply back to
 * a RegisterView. Every method builds a POST request tagged with this presenter, fills in form
 * parameters and runs it through a BaseCallback. The callback checks the reply's status string
 * with StringFlags.isTrueString: a true status goes to the matching success method on the view,
 * anything else goes to showError with the server's info text. register also writes the login
 * name, password, request token and auto-login flag into application-wide statics, and resets them
 * when the server refuses.
 */
package com.pelsaren.qchsqs.ui.register;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.bean.TokenBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

import java.io.File;

/**
 * The view field comes from BasePresenter and is read inside each callback only when the reply
 * arrives, not when the request is sent.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * Asks the server to send a registration code to the given phone number, posted as "tel"; the
     * view learns the result through showCodeSent or showError.
     */
    public void sendCode(String phone) {

        // Tagging with this presenter groups every request it sends, so OkGo can later cancel them
        // together by that tag.
        PostRequest request = OkGo.post("https://app.example/HorseApi/Login/regist_code")
                .tag(this)
                .params("tel", phone);

        request.execute(new BaseCallback<OtherResponse>(view, true) {
            @Override
            public void onSuccess(Response<OtherResponse> response) {
                // Only a status string that StringFlags accepts as true counts as success; any
                // other value, including an unexpected one, takes the error branch.
                if (StringFlags.isTrueString(response.body().status)) {
                    RegisterPresenter.this.view.showCodeSent(response.body().info);
                } else {
                    RegisterPresenter.this.view.showError(response.body().info);
                }
            }
        });
    }

    /**
     * phone and pwd are final because the anonymous callback reads them later, to store them as
     * the saved login once the server accepts the registration.
     */
    public void register(final String phone, String realName, String userType, final String pwd, String rePwd, String code,
                         String idCardFront, String idCardBack, String inviteCode, String horseId, String agentId) {

        PostRequest request = OkGo.post("https://app.example/HorseApi/Login/regist")
                .tag(this)
                .params("tel", phone)
                .params("name", realName)
                .params("type", userType)
                .params("pwd", pwd)
                .params("repwd", rePwd)
                .params("code", code)
                .params("id_card_z", idCardFront)
                .params("id_card_f", idCardBack)
                .params("invite_code", inviteCode)
                .params("horse_id", horseId)
                .params("agent_id", agentId);

        request.execute(new BaseCallback<BaseResponse<TokenBean>>(view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<TokenBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    // The view is told about success before the name, password, token and
                    // auto-login flag below are stored, so showRegisterSuccess must not rely on
                    // reading them.
                    RegisterPresenter.this.view.showRegisterSuccess(response.body().info);
                    MyApplication.setUserName(phone);
                    MyApplication.setUserPwd(pwd);
                    // The token from the reply's data becomes the request token that
                    // BaseApplication holds for later requests.
                    BaseApplication.setRequestToken(response.body().data.token);
                    MyApplication.setAutoLogin(true);
                } else {
                    // On refusal the saved name, password and token are set to empty strings and
                    // auto-login is turned off, so no values from an earlier login remain.
                    RegisterPresenter.this.view.showError(response.body().info);
                    MyApplication.setUserName("");
                    MyApplication.setUserPwd("");
                    BaseApplication.setRequestToken("");
                    MyApplication.setAutoLogin(false);
                }
            }
        });

    }

    /**
     * Uploads the file at the given path as the multipart part "file"; the server's UploadImgBean
     * is handed to showUploadResult, where the view can take what it needs for later calls such as
     * register or addCar.
     */
    public void uploadImage(String path) {
        PostRequest request = OkGo.post("https://app.example/Api/Other/upload")
                .tag(this)
                .params("file", new File(path));
        request.execute(new BaseCallback<BaseResponse<UploadImgBean>>(view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<UploadImgBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    RegisterPresenter.this.view.showUploadResult(response.body().data);
                } else {
                    RegisterPresenter.this.view.showError(response.body().info);
                }
            }
        });
    }

    /**
     * Adds a vehicle from the given fields, sending pic as "images"; is_default is always sent as
     * "1", so every vehicle added here is marked as the default.
     */
    public void addCar(String carName, String carNumber, String size, String loads, String pic) {
        PostRequest request = OkGo.post("https://app.example/HorseApi/HorseCar/add")
                .tag(this)
                .params("name", carName)
                .params("number", carNumber)
                .params("size", size)
                .params("loads", loads)
                .params("images", pic)
                .params("is_default", "1");
        request.execute(new BaseCallback<OtherResponse>(view, true) {
            @Override
            public void onSuccess(Response<OtherResponse> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    RegisterPresenter.this.view.showCarAdded(response.body().info);
                } else {
                    RegisterPresenter.this.view.showError(response.body().info);
                }
            }
        });
    }
}
