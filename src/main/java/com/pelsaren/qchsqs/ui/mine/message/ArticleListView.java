/*
 * Receives a page of articles or an error, each with the request's mode passed back unchanged.
 */
package com.pelsaren.qchsqs.ui.mine.message;

import com.pelsaren.qchsqs.bean.ArticleListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface ArticleListView extends BaseView {
    void showArticles(ArticleListBean data, int mode);

    void showError(String info, int mode);
}
