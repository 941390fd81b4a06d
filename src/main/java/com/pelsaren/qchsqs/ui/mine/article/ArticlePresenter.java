/*
 * Fetches one article by id with an OkGo POST and passes the outcome to the attached ArticleView.
 */
package com.pelsaren.qchsqs.ui.mine.article;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.ContentBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class ArticlePresenter extends BasePresenter<ArticleView> {

    public void loadArticle(String cid) {
        // The request is tagged with this presenter and sends the id as the form parameter "cid".
        OkGo.<BaseResponse<ContentBean>>post("http://app.example/Api/Article/getArtileById")
                .tag(this)
                .params("cid", cid)
                .execute(new BaseCallback<BaseResponse<ContentBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ContentBean>> response) {
                        // A status that passes StringFlags.isTrueString sends data to showArticle;
                        // any other status sends the server's info text to showMessage.
                        if (StringFlags.isTrueString(response.body().status)) {
                            ArticlePresenter.this.view.showArticle(response.body().data);
                        }else {
                            ArticlePresenter.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }
}
