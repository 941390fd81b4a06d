/*
 * Shows a paged list of articles filtered by one of four fixed categories in a grid row. Choosing
 * a category, pulling to refresh or opening the screen requests page mode 0; scrolling to the end
 * requests mode 1, and both results come back through showArticles or showError with that mode.
 * Mode 0 replaces the list and re-enables loading more; mode 1 appends, or marks the end when the
 * page is empty. Tapping an article opens ArticleContentActivity with its cid and title.
 */
package com.pelsaren.qchsqs.ui.mine.sjzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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

import java.util.ArrayList;
import java.util.List;

public class SjzxListActivity extends BaseActivity<SjzxListPresenter> implements SjzxListView {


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

    private LimitAdapter limitAdapter;
    private ArticleAdapter contentAdapter;

    private List<LimitBean> limitList;
    private List<ArticleBean> articleList;

    /**
     * Starts at "15", the id of the first LimitBean, which is also the only one created checked,
     * so the first request matches the highlighted tab.
     */
    private String selectedLimitId = "15";

    @Override
    public SjzxListPresenter createPresenter() {
        return new SjzxListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sjzx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        limitList = new ArrayList<>();
        articleList = new ArrayList<>();
        limitList.add(new LimitBean("15", "最新推荐", true));
        limitList.add(new LimitBean("16", "环保百科", false));
        limitList.add(new LimitBean("17", "生活达人", false));
        limitList.add(new LimitBean("18", "环保动态", false));

        // The span count equals the list size, so all four categories sit side by side in one row.
        limitRv.setLayoutManager(new GridLayoutManager(activity, limitList.size()));
        limitAdapter = new LimitAdapter(R.layout.item_type_limit, limitList);
        limitRv.setAdapter(limitAdapter);
        limitAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            onLimitClick(adapter, view, position);
        });

        contentAdapter = new ArticleAdapter(R.layout.item_sjzx_content_list, articleList);
        contentRv.setLayoutManager(new LinearLayoutManager(activity));
        contentRv.setAdapter(contentAdapter);
        contentAdapter.setEmptyView(R.layout.no_datas_view);
        contentAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            onArticleClick(adapter, view, position);
        });

        // The first page loads here, after both adapters exist, because showArticles writes into
        // contentAdapter.
        presenter.loadArticles(0, selectedLimitId);

        refreshLayout.setOnLoadMoreListener(layout ->
        {
            onLoadMore(layout);
        });
        refreshLayout.setOnRefreshListener(layout ->
        {
            onRefresh(layout);
        });

    }

    private void onLimitClick(BaseQuickAdapter adapter, View view, int position) {

        // Clears every tab before checking the tapped one, keeping exactly one tab checked.
        for (LimitBean item : limitList)
            item.is_check = false;

        limitList.get(position).is_check = true;
        limitAdapter.setNewInstance(limitList);
        limitAdapter.notifyDataSetChanged();

        selectedLimitId = limitList.get(position).id;

        // A new category always restarts at mode 0, so the article list is replaced instead of
        // appended.
        presenter.loadArticles(0, selectedLimitId);

    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the tapped article's cid as "id" and its title as "title".
        startActivity(new Intent(activity, ArticleContentActivity.class).putExtra("id", articleList.get(position).cid).putExtra("title", articleList.get(position).title));
    }

    private void onLoadMore(RefreshLayout layout) {
        presenter.loadArticles(1, selectedLimitId);
    }

    private void onRefresh(RefreshLayout layout) {
        presenter.loadArticles(0, selectedLimitId);
    }

    @Override
    public void showArticles(ArticleListBean bean, int mode) {
        // Mode above 0 means a load-more result; any other mode is a refresh or first load.
        if (mode > 0) {
            if (bean.list.size() > 0) {
                // New articles are appended to articleList, the same list the adapter holds, so
                // earlier pages stay in place.
                articleList.addAll(bean.list);
                contentAdapter.setNewInstance(articleList);
                contentAdapter.notifyDataSetChanged();

                refreshLayout.finishLoadMore(500);
            } else {
                // An empty page ends the load-more animation and then marks that no more data
                // exists, which stops further load-more until a refresh.
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            articleList.clear();
            // After a refresh the field points at the server's list, and the adapter gets that
            // same list, so later appends in load-more reach the rows shown.
            articleList = bean.list;
            contentAdapter.setNewInstance(articleList);
            contentAdapter.notifyDataSetChanged();

            // resetNoMoreData undoes an earlier no-more-data mark, so scrolling can load pages of
            // the new list.
            refreshLayout.finishRefresh(500);
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void showError(String msg, int mode) {
        showToast(msg);
        // Ends whichever animation the mode started, load-more for mode above 0, refresh
        // otherwise, after a 1000 ms delay.
        if (mode > 0)
            refreshLayout.finishLoadMore(1000);
        else
            refreshLayout.finishRefresh(1000);
    }


    /**
     * Binds one article row: title, update_time text and a thumbnail loaded with Glide.
     */
    public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

        public ArticleAdapter(int layoutResId, @Nullable List<ArticleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleBean item) {
            helper.setText(R.id.txt_view, item.title);
            helper.setText(R.id.time_txt, item.update_time);

            Glide.with(activity).load(item.thumb).into((ImageView) helper.getView(R.id.item_img_view));

        }
    }

}
