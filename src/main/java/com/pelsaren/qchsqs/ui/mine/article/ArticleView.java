/*
 * Callbacks ArticlePresenter uses to hand an article or an error text to the screen.
 */
package com.pelsaren.qchsqs.ui.mine.article;

import com.pelsaren.qchsqs.bean.ContentBean;
import com.cyrorel.exclusive.base.BaseView;

public interface ArticleView extends BaseView {
    void showArticle(ContentBean article);
    void showMessage(String error);
}
