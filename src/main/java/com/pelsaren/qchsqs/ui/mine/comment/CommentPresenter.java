/*
 * Fetches the comment list with an HTTP POST and routes the result to the attached CommentView.
 * When the body's status passes StringFlags.isTrueString, the payload goes to showComments;
 * otherwise the server's info text goes to showMessage.
 */
package com.pelsaren.qchsqs.ui.mine.comment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.CommentBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

/**
 * 我的评论 CommentPresenter
 */
public class CommentPresenter extends BasePresenter<CommentView> {

    /**
     * 加载信息
     */
    public void loadComments() {
        // The request is tagged with this presenter so it can be cancelled by that tag.
        OkGo.<BaseResponse<CommentBean>>post("http://api.example/HorseApi/Horse/getOrderAss")
                .tag(this)
                .execute(new BaseCallback<BaseResponse<CommentBean>>(view, true){

            @Override
            public void onSuccess(Response<BaseResponse<CommentBean>> response) {
                // Only the status field decides the branch; data is not read on a failing status.
                if (StringFlags.isTrueString(response.body().status)) {
                    CommentPresenter.this.view.showComments(response.body().data);
                } else {
                    CommentPresenter.this.view.showMessage(response.body().info);
                }
            }
        });
    }

}
