/*
 * Shows messages under two category tabs, with a tab grid above a pull-to-refresh article list.
 * Tab taps, pull-to-refresh and load-more all call ArticleListPresenter.loadArticles with the
 * current categoryId. The presenter answers through showArticles or showError, which update the
 * list and end the refresh or load-more animation. The articles field is kept as the same list
 * object the adapter displays, so a row's adapter position can index it directly.
 */
package com.pelsaren.qchsqs.ui.mine.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.ArticleBean;
import com.pelsaren.qchsqs.bean.ArticleListBean;
import com.pelsaren.qchsqs.bean.LimitBean;
import com.pelsaren.qchsqs.ui.adapter.LimitAdapter;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements ArticleListView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.limit_rv)
    RecyclerView limitRv;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    private List<LimitBean> limitList;
    private List<ArticleBean> articles;
    /**
     * Starts as the id of the first tab, which initData marks as checked, so the first load
     * matches the highlighted tab.
     */
    private String categoryId = "12";
    private LimitAdapter limitAdapter;
    private ArticleAdapter articleAdapter;

    public ArticleListPresenter newArticlePresenter() {
        return new ArticleListPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        // Every later call casts the base presenter field back to ArticleListPresenter, so this
        // must stay that type.
        return newArticlePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Left empty, because the views, listeners and first load are all set up in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void initData() {
        //初始化数据
        limitList = new ArrayList<>();
        articles = new ArrayList<>();
        // The first tab's id and checked state must stay in step with the default categoryId.
        limitList.add(new LimitBean("12", "订阅消息", true));
        limitList.add(new LimitBean("13", "系统公告", false));
        //布局管理器
        limitRv.setLayoutManager(new GridLayoutManager(activity, 2));
        //适配器
        limitAdapter = new LimitAdapter(R.layout.item_type_limit, limitList);
        limitRv.setAdapter(limitAdapter);
        //添加点击事件
        limitAdapter.setOnItemClickListener((adapter, view, position) -> onLimitClicked(adapter, view, position));

        //文章数据
        articleAdapter = new ArticleAdapter(R.layout.item_message_content_list, articles);
        // Registering the detail button is what lets taps on it reach the child click listener set
        // below.
        articleAdapter.addChildClickViewIds(new int[]{R.id.go_detail_btn});
        contentRv.setLayoutManager(new LinearLayoutManager(activity));
        contentRv.setAdapter(articleAdapter);
        articleAdapter.setEmptyView(R.layout.no_datas_view);
        articleAdapter.setOnItemChildClickListener((adapter, view, position) -> onContentClicked(adapter, view, position));
        ((ArticleListPresenter) presenter).loadArticles(0, categoryId);

        //刷新事件
        refreshLayout.setOnLoadMoreListener(layout -> {
            onLoadMore(layout);
        });
        refreshLayout.setOnRefreshListener(layout -> {
            onRefresh(layout);
        });
    }

    /**
     * Unchecks every tab, checks the tapped one and redraws the grid, then reloads page 1 of that
     * tab's category. Tapping the tab already selected reloads it too.
     */
    private void onLimitClicked(BaseQuickAdapter adapter, View view, int position) {
        for (LimitBean limitBean : limitList) {
            limitBean.is_check = false;
        }
        limitList.get(position).is_check = true;
        limitAdapter.setNewInstance(limitList);
        limitAdapter.notifyDataSetChanged();

        //加载数据
        categoryId = limitList.get(position).id;
        ((ArticleListPresenter) presenter).loadArticles(0, categoryId);
    }

    /**
     * Position indexes the articles field, which holds the same list the adapter shows. The detail
     * screen receives the article's cid as "id" and its title as "title".
     */
    private void onContentClicked(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.go_detail_btn) {
            startActivity(new Intent(activity, ArticleContentActivity.class)
                    .putExtra("id", articles.get(position).cid)
                    .putExtra("title", articles.get(position).title));
        }
    }

    /**
     * Mode 1 makes the presenter advance its page counter before requesting.
     */
    private void onLoadMore(RefreshLayout layout) {
        ((ArticleListPresenter) presenter).loadArticles(1, categoryId);
    }

    private void onRefresh(RefreshLayout layout) {
        ((ArticleListPresenter) presenter).loadArticles(0, categoryId);
    }

    @Override
    public void showArticles(ArticleListBean data, int mode) {
        if (mode > 0) {
            // An empty page means there are no more rows, so load-more stays switched off until a
            // refresh calls resetNoMoreData.
            if (data.list.size() > 0) {
                articles.addAll(data.list);
                articleAdapter.setNewInstance(articles);
                articleAdapter.notifyDataSetChanged();
                //设置状态
                refreshLayout.finishLoadMore(500);
            } else {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // The old list is emptied before the field points at the new page. The adapter then
            // gets that same new list, so later appends and row clicks use one object.
            articles.clear();
            articles = data.list;
            articleAdapter.setNewInstance(articles);
            articleAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(500);
            // Re-enables load-more after an earlier empty page switched it off.
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void showError(String info, int mode) {
        showToast(info);
        // Closes whichever animation the failed request started, after a 1000 ms delay.
        if (mode > 0) {
            refreshLayout.finishLoadMore(1000);
        } else {
            refreshLayout.finishRefresh(1000);
        }
    }

    /**
     * Binds each article's title, decoded content and update time to three text views in its row.
     */
    public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

        public ArticleAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleBean item) {
            helper.setText(R.id.txt_view, item.title);
            helper.setText(R.id.content_txt, item.content_decode);
            helper.setText(R.id.time_txt, item.update_time);
        }
    }
}
