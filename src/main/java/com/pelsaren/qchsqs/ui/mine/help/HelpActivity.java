/*
 * Shows a pull-to-refresh, load-more list of article titles and opens the tapped one in
 * ArticleContentActivity with its cid and title. HelpPresenter pages the server list: mode 0 asks
 * for page 1 and mode 1 for the next page. The same mode comes back in onArticlesLoaded or
 * onLoadFailed, so the screen knows whether to replace or append and which spinner to close. Each
 * successful response also stores a phone number, which a zx_btn click dials once it is non-empty.
 */
package com.pelsaren.qchsqs.ui.mine.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.ArticleBean;
import com.pelsaren.qchsqs.bean.ArticleListBean;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements HelpView {
    @BindView(R.id.zx_btn)
    SuperTextView zxBtn;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ArticleAdapter articleAdapter;
    /**
     * Always the list the adapter holds, since every change is followed by
     * setNewInstance(articles); that is what lets onArticleClick index it by adapter position.
     */
    private List<ArticleBean> articles;

    /**
     * Empty until a successful load, so zx_btn does nothing before then.
     */
    private String kfTel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public BasePresenter createPresenter() {
        return createHelpPresenter();
    }

    @Override
    public void initImmersionBar(boolean status) {
        // Ignores the argument and passes false; the status bar itself is set up in initView.
        super.initImmersionBar(false);
    }

    public HelpPresenter createHelpPresenter() {
        return new HelpPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes topView the title bar so it sits below the status bar, with dark status bar icons
        // and the primary colour on the navigation bar.
        ImmersionBar
                .with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        articles = new ArrayList<>();
        articleAdapter = new ArticleAdapter(R.layout.item_help_content_list, articles);
        contentRv.setLayoutManager(new LinearLayoutManager(activity));
        contentRv.setAdapter(articleAdapter);
        // Shown while the adapter has no items, such as before the first response or after a
        // refresh that returns an empty list.
        articleAdapter.setEmptyView(R.layout.no_datas_view);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleClick(adapter, view, position));
        ((HelpPresenter) presenter).loadArticles(0);
        // Load-more sends mode 1 and refresh sends mode 0, which HelpPresenter turns into page + 1
        // and page 1.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }


    public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

        public ArticleAdapter(int layoutResId, @Nullable List<ArticleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleBean item) {
            helper.setText(R.id.txt_view, item.title);
        }
    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(activity, ArticleContentActivity.class)
                .putExtra("id", articles.get(position).cid)
                .putExtra("title", articles.get(position).title)
        );
    }

    /**
     * If the server rejects the status, HelpPresenter steps page back, so the same page is asked
     * for next time; e.g. page 2 shown, load more asks for 3, and a rejection returns page to 2.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        ((HelpPresenter) presenter).loadArticles(1);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        ((HelpPresenter) presenter).loadArticles(0);
    }

    /**
     * A mode above 0 appends and anything else replaces. An empty appended page means no more
     * data, so load-more is closed and disabled until a refresh calls resetNoMoreData. Spinners
     * close after 500 ms.
     */
    @Override
    public void onArticlesLoaded(ArticleListBean articleListBean, int mode) {
        kfTel = articleListBean.kf_tel;
        if (mode > 0) {
            if (articleListBean.list.size() > 0) {
                articles.addAll(articleListBean.list);
                articleAdapter.setNewInstance(articles);
                articleAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(500);
            } else {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Empties the old list, then adopts the response list, so later appends go into that
            // list object.
            articles.clear();
            articles = articleListBean.list;
            articleAdapter.setNewInstance(articles);
            articleAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(500);
            refreshLayout.resetNoMoreData();
        }


    }

    /**
     * The list keeps what it showed; only the spinner for the failed mode closes, after 1000 ms.
     */
    @Override
    public void onLoadFailed(String msg, int mode) {
        showToast(msg);
        if (mode > 0) {
            refreshLayout.finishLoadMore(1000);
        } else {
            refreshLayout.finishRefresh(1000);
        }
    }

    @OnClick(R.id.zx_btn)
    public void onClick() {
        if (!StringUtils.isEmpty(kfTel)) {
            callPhone(kfTel);
        }
    }
}
