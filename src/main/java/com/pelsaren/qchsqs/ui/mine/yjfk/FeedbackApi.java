/*
 * Sends the feedback screen's two form submissions as POST requests through OkGo and reports each
 * result back to the attached view. Both methods parse the reply into OtherResponse. A status that
 * StringFlags.isTrueString accepts goes to onSubmitSuccess with the server's info text. Any other
 * status goes to showMessage with that same text.
 */
package com.pelsaren.qchsqs.ui.mine.yjfk;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class FeedbackApi extends BasePresenter<FeedbackView> {
    /**
     * 提交意见反馈
     */
    public void submitFeedback(String text, String tel) {
        // Tagging the request with this presenter puts it under one OkGo tag, so it can be
        // cancelled by that tag together with the presenter's other calls.
        OkGo.<OtherResponse>post("http://recycle.example/HorseApi/News/FeedbackNews")
                .tag(this)
                .params("text",text)
                .params("tel",tel)
                .params("comein","1")
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            FeedbackApi.this.view.onSubmitSuccess(response.body().info);
                        } else {
                            FeedbackApi.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }
    /**
     * 提交回收登记
     */
    public void submitRecycle(String text, String tel) {
        // Same reply handling as submitFeedback, but posted to the recycle endpoint and without
        // the extra "comein" field.
        OkGo.<OtherResponse>post("http://recycle.example/HorseApi/Horse/RecycleCommit")
                .tag(this)
                .params("text",text)
                .params("tel",tel)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            FeedbackApi.this.view.onSubmitSuccess(response.body().info);
                        } else {
                            FeedbackApi.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }

}
