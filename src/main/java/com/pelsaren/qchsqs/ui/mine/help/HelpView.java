/*
 * Callbacks through which HelpPresenter returns an article page or a failure, along with the
 * request mode.
 */
package com.pelsaren.qchsqs.ui.mine.help;

import com.pelsaren.qchsqs.bean.ArticleListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface HelpView extends BaseView {
    void onLoadFailed(String msg, int mode);
    void onArticlesLoaded(ArticleListBean articleListBean, int mode);
}
