/*
 * Sends the credit application requests for a PrestigeOrderView and passes each server reply on to
 * the view. Both calls post to the same endpoint and differ only in the flag parameter: "get"
 * fetches application data and "sub" submits the filled-in form. The status string in each reply
 * decides whether the success method or showError receives the body.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.CreditApplyShow;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class PrestigeOrderPresenter extends BasePresenter<PrestigeOrderView> {

    /**
     * Fetches data for the application form. On a true status the data payload goes to
     * showApplyInfo; otherwise the server's info text goes to showError.
     */
    public void loadApplyInfo() {
        OkGo.<BaseResponse<CreditApplyShow>>post("http://api.example/HorseApi/Horse/subPrestigeOrder")
                .tag(this)
                .params("flag", "get")
                .execute(new BaseCallback<BaseResponse<CreditApplyShow>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CreditApplyShow>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showApplyInfo(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * Sends the form fields as POST parameters exactly as given. Nothing is checked here, so any
     * validation has to happen before this call.
     */
    public void submitPrestigeOrder(String name, String total, String tel, String reason) {
        OkGo.<OtherResponse>post("http://api.example/HorseApi/Horse/subPrestigeOrder")
                .tag(this)
                .params("flag", "sub")
                .params("name", name)
                .params("total", total)
                .params("tel", tel)
                .params("reason", reason)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showSubmitSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
