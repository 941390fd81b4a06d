/*
 * Lists the income entries of one category, whose id and title arrive as the "id" and "title"
 * intent extras, with pull-to-refresh and load-more. Each request passes the category id and a
 * mode to IncomeMingxiPresenter.loadItems: 0 for a refresh and 1 for load-more. The same mode
 * returns through showItems, which replaces the list for 0 and appends otherwise, or through
 * showError, which closes the matching spinner.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.IncomeMingxiBean;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class IncomeMingxiActivity extends BaseActivity implements IncomeMingxiView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.datas_view)
    LinearLayout datasView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read in initView; getStringExtra gives null when the extra is absent.
     */
    private String incomeId = "";
    private List<IncomeMingxiBean.listEntity> mingxiList;
    private MingxiAdapter mingxiAdapter;
    private String pageTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_mingxi_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return createMingxiPresenter();
    }

    public IncomeMingxiPresenter createMingxiPresenter() {
        return new IncomeMingxiPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        incomeId = getIntent().getStringExtra("id");
        pageTitle = getIntent().getStringExtra("title");
        titleTxt.setText(pageTitle);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        mingxiList = new ArrayList<>();
        mingxiAdapter = new MingxiAdapter(R.layout.item_income_mingxi1, mingxiList);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        listRv.setAdapter(mingxiAdapter);
        mingxiAdapter.setEmptyView(R.layout.no_datas_view);
        // The listeners are attached before the first request is sent.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        ((IncomeMingxiPresenter) presenter).loadItems(incomeId, 0);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        ((IncomeMingxiPresenter) presenter).loadItems(incomeId, 1);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        ((IncomeMingxiPresenter) presenter).loadItems(incomeId, 0);
    }

    /**
     * The list keeps what it showed; only the spinner for the failed mode closes, after 1000 ms.
     */
    @Override
    public void showError(String error, int mode) {
        showToast(error);
        if (mode > 0) {
            refreshLayout.finishLoadMore(1000);
        } else {
            refreshLayout.finishRefresh(1000);
        }
    }

    @Override
    public void showItems(IncomeMingxiBean incomeMingxiBean, int mode) {
        // An empty appended page ends load-more until a refresh calls resetNoMoreData. Example: 10
        // rows shown, the next page brings 10 and 20 are shown; a page with 0 stops further
        // loading.
        if (mode > 0) {
            if (incomeMingxiBean.list.size() > 0) {
                mingxiList.addAll(incomeMingxiBean.list);
                mingxiAdapter.setNewInstance(mingxiList);
                mingxiAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(500);
            } else {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Empties the old list, then adopts the response list as the new backing list for
            // later appends.
            mingxiList.clear();
            mingxiList = incomeMingxiBean.list;
            mingxiAdapter.setNewInstance(mingxiList);
            mingxiAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(500);
            refreshLayout.resetNoMoreData();
        }

    }

    public class MingxiAdapter extends BaseQuickAdapter<IncomeMingxiBean.listEntity, BaseViewHolder> {
        public MingxiAdapter(int layoutResId, @Nullable List<IncomeMingxiBean.listEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IncomeMingxiBean.listEntity item) {
            helper.setText(R.id.name_txt, item.msg);
            helper.setText(R.id.time_txt, item.time);
            // The unsigned total is written first, so a type other than 1 or 2 still shows an
            // amount; types 1 and 2 overwrite it, e.g. total "3.00" with type 1 shows "+3.00".
            helper.setText(R.id.price_txt, item.total);
            if (item.type == 1) {
                helper.setText(R.id.price_txt, "+" + item.total);
            } else if (item.type == 2) {
                helper.setText(R.id.price_txt, "-" + item.total);
            }
        }
    }
}
