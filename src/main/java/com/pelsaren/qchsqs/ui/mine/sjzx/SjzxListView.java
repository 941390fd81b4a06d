/*
 * Callbacks SjzxListActivity implements; each passes back the mode of the request it answers.
 */
package com.pelsaren.qchsqs.ui.mine.sjzx;

import com.pelsaren.qchsqs.bean.ArticleListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface SjzxListView extends BaseView {

    void showArticles(ArticleListBean bean, int mode);

    void showError(String msg, int mode);
}
