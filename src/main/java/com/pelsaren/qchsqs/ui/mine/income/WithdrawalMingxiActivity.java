/*
 * Shows the paged list of past withdrawals. initData builds the adapter over a local list and asks
 * WithdrawalMingxiPresenter for page 1. Pull-to-refresh passes requestMode 0 and load-more passes
 * 1. The presenter returns results through showItems or showError with the same mode, which
 * decides whether the list is replaced or extended and which refresh indicator stops.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class WithdrawalMingxiActivity extends BaseActivity implements WithdrawalMingxiView {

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
    private MingxiAdapter adapter;
    /**
     * Backing list for the adapter. A refresh replaces it with the server's list, and a load-more
     * appends to whichever list is current.
     */
    private List<IncomeMingxiBean.listEntity> items;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_mingxi_list;
    }

    @Override
    public WithdrawalMingxiPresenter createPresenter() {
        return new WithdrawalMingxiPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("提现明细");
    }

    @Override
    protected void initData() {
        items = new ArrayList<>();
        adapter = new MingxiAdapter(R.layout.item_income_mingxi1, items);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        listRv.setAdapter(adapter);
        // The adapter shows this layout while the list is empty.
        adapter.setEmptyView(R.layout.no_datas_view);
        // Both gestures go through the presenter, whose page counter decides which page is
        // fetched.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        ((WithdrawalMingxiPresenter) presenter).loadPutInfo(0);
    }

    @Override
    protected void loadData() {

    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        ((WithdrawalMingxiPresenter) presenter).loadPutInfo(1);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        ((WithdrawalMingxiPresenter) presenter).loadPutInfo(0);
    }

    @Override
    public void showError(String info, int requestMode) {
        showToast(info);
        // Stops whichever indicator the failed request started, after a one-second delay.
        if (requestMode > 0)
            refreshLayout.finishLoadMore(1000);
        else
            refreshLayout.finishRefresh(1000);
    }

    @Override
    public void showItems(IncomeMingxiBean mBean, int requestMode) {
        if (requestMode > 0) {
            // An empty page means the end of the list. The footer stops and load-more stays
            // disabled until the next refresh.
            if (mBean.list.size() > 0) {
                // setNewInstance receives the same list object that was just extended.
                items.addAll(mBean.list);
                adapter.setNewInstance(items);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(500);
            } else {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // The previous list is cleared, then the server's list becomes the new backing list,
            // and later load-more pages append to it.
            items.clear();
            items = mBean.list;
            adapter.setNewInstance(items);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(500);
            // Re-enables load-more after an earlier empty page switched it off.
            refreshLayout.resetNoMoreData();
        }

    }

    public class MingxiAdapter extends BaseQuickAdapter<IncomeMingxiBean.listEntity, BaseViewHolder> {
        public MingxiAdapter(int layoutResId, List<IncomeMingxiBean.listEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IncomeMingxiBean.listEntity item) {
            helper.setText(R.id.name_txt, item.msg);
            helper.setText(R.id.time_txt, item.time);
            // Amounts are shown with a minus sign in front, so a total of "50.00" shows as
            // "-50.00".
            helper.setText(R.id.price_txt, "-" + item.total);
        }
    }
}
