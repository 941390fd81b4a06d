/*
 * Credit centre screen showing four credit figures, a list of detail rows and a drop-down filter
 * list. Every load goes through CreditMainPresenter.loadPrestigeInfo with the current limitId and
 * is answered by showPrestigeInfo or showError. A load runs on start, on pull-to-refresh and
 * whenever a filter item is picked. The filter items come from the first response that carries
 * some and are kept after that, while the detail rows and figures are replaced on every response.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.pelsaren.qchsqs.bean.CreditMainBean;
import com.pelsaren.qchsqs.bean.LimitBean;
import com.cyrorel.exclusive.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用中心  CreditMainActivity
 */
public class CreditMainActivity extends BaseActivity implements PrestigeInfoView {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.yj_txt)
    TextView yjTxt;
    @BindView(R.id.all_credit_txt)
    TextView allCreditTxt;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.user_credit_txt)
    TextView userCreditTxt;
    @BindView(R.id.sy_credit_txt)
    TextView syCreditTxt;
    @BindView(R.id.content_txt)
    SuperTextView contentTxt;
    @BindView(R.id.limit_btn)
    TextView limitBtn;
    @BindView(R.id.user_rv)
    RecyclerView userRv;
    @BindView(R.id.limit_view)
    LinearLayout limitView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.limit_rv)
    RecyclerView limitRv;

    /**
     * Detail rows; each response replaces this list as a whole.
     */
    private List<CreditMainBean.listEntity> details;

    private DetailAdapter detailAdapter;

    /**
     * Filter items shown in the drop-down. onLimitItemClick indexes this list with the adapter
     * position, so it must be the same list the adapter holds; both setNewInstance calls keep them
     * in step.
     */
    private List<LimitBean> limits;
    private LimitAdapter limitAdapter;

    /**
     * Id of the picked filter item, sent with every load. Until an item is picked, it keeps this
     * initial value.
     */
    private String limitId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_main;
    }

    @Override
    public void initImmersionBar(boolean isNavigationChange) {
        super.initImmersionBar(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(topView).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        titleTxt.setText("信用中心");
    }

    @Override
    protected void initData() {
        details = new ArrayList<>();
        limits = new ArrayList<>();

        detailAdapter = new DetailAdapter(R.layout.item_income_mingxi1, details);
        userRv.setLayoutManager(new LinearLayoutManager(activity));
        userRv.setAdapter(detailAdapter);
        detailAdapter.setEmptyView(R.layout.no_datas_view);


        // Pull-to-refresh repeats the load with the current limitId, so a chosen filter survives a
        // refresh.
        refreshLayout.setOnRefreshListener(this::onRefresh);

        limitRv.setLayoutManager(new LinearLayoutManager(activity));
        limitAdapter = new LimitAdapter(R.layout.item_limit, limits);
        limitRv.setAdapter(limitAdapter);

        limitAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLimitItemClick(adapter, view, position);
        });

        ((CreditMainPresenter) presenter).loadPrestigeInfo(limitId);
    }

    @Override
    protected void loadData() {

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        ((CreditMainPresenter) presenter).loadPrestigeInfo(limitId);
    }


    /**
     * Suppose the items are A (checked) and B, and the user taps position 1. Every flag is
     * cleared, limitId becomes B's id and the button shows B's name. The drop-down is hidden if it
     * is showing. B is then marked, so it is drawn in btn_end_color and A in text_black, and the
     * data is reloaded with B's id.
     */
    private void onLimitItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (LimitBean limitBean : limits) {
            limitBean.is_check = false;
        }
        limitId = limits.get(position).id;
        limitBtn.setText(limits.get(position).name);
        if (limitView.isShown()) {
            limitView.setVisibility(View.GONE);
        }
        // 更新选择
        limits.get(position).is_check = true;
        limitAdapter.setNewInstance(limits);
        limitAdapter.notifyDataSetChanged();
        ((CreditMainPresenter) presenter).loadPrestigeInfo(limitId);
    }

    @Override
    public CreditMainPresenter createPresenter() {
        return new CreditMainPresenter();
    }

    @Override
    public void showError(String message) {
        showToast(message);
        // The refresh indicator is also ended on error, after a 500 ms delay, so a failed pull
        // does not leave it spinning.
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void showPrestigeInfo(CreditMainBean creditMainBean) {
        // The filter list is filled only while it is still empty, so later responses cannot reset
        // the marked item. If a response brings no items, the next response is tried again.
        if (limits.size() == 0) {
            limits = creditMainBean.search_list;
            limitAdapter.setNewInstance(limits);
            limitAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh(500);

        // Detail rows and the four figures are overwritten on every response, for whichever
        // limitId was sent.
        details = creditMainBean.list;
        detailAdapter.setNewInstance(details);
        detailAdapter.notifyDataSetChanged();
        yjTxt.setText(creditMainBean.uinfo.prestige_cash);
        allCreditTxt.setText(creditMainBean.uinfo.prestige);
        userCreditTxt.setText(creditMainBean.uinfo.makeprestige);
        syCreditTxt.setText(creditMainBean.uinfo.notmakeprestige);
    }

    @OnClick({R.id.bottom_btn, R.id.limit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
                startActivity(new Intent(activity, CreditApplyShowActivity.class));
                break;
            case R.id.limit_btn:
                // isShown also checks the parents' visibility; here it toggles the drop-down open
                // and closed.
                if (!limitView.isShown()) {
                    limitView.setVisibility(View.VISIBLE);
                } else {
                    limitView.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Draws each filter name, coloured btn_end_color when its item is checked and text_black
     * otherwise. Every row sets a colour, so a recycled row never keeps the previous row's colour.
     */
    public class LimitAdapter extends BaseQuickAdapter<LimitBean, BaseViewHolder> {

        public LimitAdapter(int layoutResId, List<LimitBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, LimitBean item) {
            holder.setText(R.id.name_txt, item.name);
            if (item.is_check) {
                holder.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.btn_end_color));
            } else {
                holder.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.text_black));
            }
        }
    }

    public class DetailAdapter extends BaseQuickAdapter<CreditMainBean.listEntity, BaseViewHolder> {

        public DetailAdapter(int layoutResId, List<CreditMainBean.listEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CreditMainBean.listEntity item) {
            holder.setText(R.id.name_txt, item.cate_cn);
            holder.setText(R.id.name_txt1, item.msg);
            holder.setText(R.id.time_txt, item.time);
            holder.setText(R.id.price_txt, item.total);
        }
    }

}
