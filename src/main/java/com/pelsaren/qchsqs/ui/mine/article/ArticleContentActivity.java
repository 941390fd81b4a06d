/*
 * Shows one article: initData reads the "id" extra and asks ArticlePresenter to load it. The
 * presenter answers through showArticle with the fetched ContentBean, or through showMessage with
 * an error text. showArticle puts the title in the header and renders the HTML body in the
 * WebView, with an image-sizing script placed before it.
 */
package com.pelsaren.qchsqs.ui.mine.article;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.ContentBean;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.StringUtils;

public class ArticleContentActivity extends BaseActivity<ArticlePresenter> implements ArticleView {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    private String articleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void initData() {
        // A missing "id" extra gives null, which is passed on to the presenter as it is.
        articleId = getIntent().getStringExtra("id");
        presenter.loadArticle(articleId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public ArticlePresenter createPresenter() {
        return new ArticlePresenter();
    }

    @Override
    public void showArticle(ContentBean article) {
        titleTxt.setText(article.info.title);
        // With empty content the WebView is left untouched, so only the title shows.
        if (!StringUtils.isEmpty(article.info.content)) {
            // the injected script scales every image to the page width
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadData("<script type='text/javascript'> window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}</script>" + article.info.content, "text/html;charset=UTF-8", "UTF-8");
        }
    }

    @Override
    public void showMessage(String error) {
        showToast(error);
    }

}
