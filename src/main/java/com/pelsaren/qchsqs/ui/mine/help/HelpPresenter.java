package com.pelsaren.qchsqs.ui.mine.help;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.ArticleListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

/**
 * Requests help articles page by page and reports the result to HelpView.
 */
public class HelpPresenter extends BasePresenter<HelpView> {
    /**
     * Page number of the last request. For example, open gives 1, two load-mores give 3, and a
     * refresh resets it to 1.
     */
    int page = 1;

    public void loadArticles(final int mode) {
        // mode > 0 advances to the next page before requesting it. Any other mode restarts at page
        // 1.
        if (mode > 0) {
            page++;
        } else {
            page = 1;
        }
        OkGo.<BaseResponse<ArticleListBean>>post("http://shop.example/Api/Article/getArtileList")
                .tag(this)
                .params("catid", "10")
                .params("page", page + "")
                .execute(new BaseCallback<BaseResponse<ArticleListBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArticleListBean>> response) {
                        // Any status the flag check rejects goes to onLoadFailed with the server's
                        // info text, and a next page that failed is asked for again. mode is
                        // passed back unchanged so the view knows whether to append or replace.
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.onArticlesLoaded(response.body().data, mode);
                        } else {
                            if (mode > 0) page--;
                            view.onLoadFailed(response.body().info, mode);
                        }
                    }

                });
    }

}
