/*
 * Fetches pages of articles for a category and reports them to ArticleListView. One page counter
 * is shared by refresh and load-more calls.
 */
package com.pelsaren.qchsqs.ui.mine.message;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.ArticleListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class ArticleListPresenter extends BasePresenter<ArticleListView> {
    int page = 1;

    /**
     * A mode above zero asks for the next page, and any other mode asks for page 1. For example,
     * with page at 3, mode 1 requests page 4 and mode 0 requests page 1.
     */
    public void loadArticles(int mode, String categoryId) {
        if (mode > 0) {
            page++;
        } else {
            page = 1;
        }
        OkGo.<BaseResponse<ArticleListBean>>post("http://api.example/Api/Article/getArtileList").tag(this)
                .params("catid", categoryId)
                .params("page", "" + page)
                .execute(new BaseCallback<BaseResponse<ArticleListBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArticleListBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showArticles(response.body().data, mode);
                        } else {
                            // Rolling back after a failed load-more means the next load-more asks
                            // for the same page again.
                            if (mode > 0) page--;
                            view.showError(response.body().info, mode);
                        }
                    }
                });
    }

}
