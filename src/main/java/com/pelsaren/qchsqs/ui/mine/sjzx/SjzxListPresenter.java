package com.pelsaren.qchsqs.ui.mine.sjzx;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.ArticleListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class SjzxListPresenter extends BasePresenter<SjzxListView> {

    /**
     * The last page requested. All calls share it, so switching category relies on mode 0 to reset
     * it.
     */
    int page = 1;

    /**
     * 获取满足条件的文章列表
     */
    public void loadArticles(int mode,String id) {

        // A mode above 0 asks for the next page, e.g. 1 becomes 2; any other mode restarts at 1.
        // The counter moves before sending, and a next page that failed moves it back.
        if (mode > 0)
            page++;
        else
            page = 1;

        OkGo.<BaseResponse<ArticleListBean>>post("http://api.example/Api/Article/getArtileList")
                .tag(this)
                .params("catid", id)
                .params("page", page + "")
                .execute(new BaseCallback<BaseResponse<ArticleListBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArticleListBean>> response) {
                        // mode is passed through so the view knows whether to append or replace.
                        if (StringFlags.isTrueString(response.body().status))
                            SjzxListPresenter.this.view.showArticles(response.body().data, mode);
                        else {
                            if (mode > 0) page--;
                            SjzxListPresenter.this.view.showError(response.body().info, mode);
                        }
                    }
                });

    }
}
