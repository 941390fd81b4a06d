/*
 * Posts a password change request built from the old password and both new entries, then passes
 * the server's info message to the view. A true status sends it to showSuccess; any other status
 * sends it to showError.
 */
package com.pelsaren.qchsqs.ui.mine.forget;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class ChangePwdPresenter extends BasePresenter<ChangePwdView> {

    /**
     * Values are sent as given; the activity has already trimmed them and rejected empty ones.
     */
    public void changePwd(String oldPwd, String pwd, String repwd) {
        OkGo.<OtherResponse>post("http://api.example/HorseApi/Horse/setPwd")
                .tag(this)
                .params("old_pwd", oldPwd)
                .params("new_pwd", pwd)
                .params("again_new_pwd", repwd)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
