/*
 * Shows three money figures and a list of income entries, plus a panel of range options that
 * re-queries the data. IncomeMainPresenter.loadProfitInfo is called with the chosen option's id,
 * first with an empty id, and answers through showIncomeMain or showError. The options are taken
 * from the first response that carries any and then stay fixed. Picking one marks only it as
 * checked, writes its name on month_btn, hides the panel and reloads. Tapping an entry opens
 * IncomeMingxiActivity for that category; the withdraw button opens WithdrawalActivity.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.IncomeMainBean;
import com.pelsaren.qchsqs.bean.LimitBean;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class IncomeMainActivity extends BaseActivity implements IncomeMainView {
    @BindView(R.id.momey_txt)
    TextView momeyTxt;
    @BindView(R.id.day_money_txt)
    TextView dayMoneyTxt;
    @BindView(R.id.hoisty_money_txt)
    TextView hoistyMoneyTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.month_btn)
    TextView monthBtn;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.withdraw_amount_btn)
    SuperTextView withdrawAmountBtn;
    @BindView(R.id.limit_rv)
    RecyclerView limitRv;
    @BindView(R.id.limit_view)
    LinearLayout limitView;

    /**
     * Replaced by each response's list; the adapter gets the same reference, so onIncomeItemClick
     * can index it by position.
     */
    private List<IncomeMainBean.listEntity> incomeList;
    private IncomeAdapter incomeAdapter;

    private List<LimitBean> limitList;
    private LimitAdapter limitAdapter;

    /**
     * Sent with every load; stays empty until the user picks an option.
     */
    private String selectedLimitId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return createIncomePresenter();
    }

    @Override
    public void initImmersionBar(boolean keyboardEnable) {
        super.initImmersionBar(false);
    }

    public IncomeMainPresenter createIncomePresenter() {
        return new IncomeMainPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar
                .with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        titleTxt.setText("收益");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Both lists start empty; the empty limitList is what lets the first showIncomeMain fill
        // in the options.
        incomeList = new ArrayList<>();
        limitList = new ArrayList<>();
        incomeAdapter = new IncomeAdapter(R.layout.item_income_mingxi, incomeList);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        listRv.setAdapter(incomeAdapter);
        incomeAdapter.setEmptyView(R.layout.no_datas_view);
        incomeAdapter.setOnItemClickListener((adapter, view, position) -> onIncomeItemClick(adapter, view, position));
        limitRv.setLayoutManager(new LinearLayoutManager(activity));
        limitAdapter = new LimitAdapter(R.layout.item_limit, limitList);
        limitRv.setAdapter(limitAdapter);
        limitAdapter.setOnItemClickListener((adapter, view, position) -> onLimitItemClick(adapter, view, position));
        ((IncomeMainPresenter) presenter).loadProfitInfo(selectedLimitId);
    }

    /**
     * Passes the entry's cate as "id" and cate_cn as "title", the two extras IncomeMingxiActivity
     * reads in initView.
     */
    private void onIncomeItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(activity, IncomeMingxiActivity.class)
                .putExtra("id", incomeList.get(position).cate)
                .putExtra("title", incomeList.get(position).cate_cn)
        );
    }

    private void onLimitItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every flag before setting the chosen one keeps exactly one option checked,
        // which LimitAdapter shows in the highlight colour.
        for (LimitBean item : limitList) {
            item.is_check = false;
        }
        selectedLimitId = limitList.get(position).id;
        monthBtn.setText(limitList.get(position).name);
        // isShown is false if the panel or any parent is hidden, so only a panel that is actually
        // showing gets hidden.
        if (limitView.isShown()) {
            limitView.setVisibility(View.GONE);
        }
        limitList.get(position).is_check = true;
        limitAdapter.setNewInstance(limitList);
        limitAdapter.notifyDataSetChanged();
        ((IncomeMainPresenter) presenter).loadProfitInfo(selectedLimitId);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showIncomeMain(IncomeMainBean incomeMainBean) {
        // Options are taken only while the list is empty. After that, each response's search_list
        // is ignored, so a reload does not overwrite the user's checked flag.
        if (limitList.size() == 0) {
            limitList = incomeMainBean.search_list;
            limitAdapter.setNewInstance(limitList);
            limitAdapter.notifyDataSetChanged();
        }
        momeyTxt.setText(incomeMainBean.finance.money);
        dayMoneyTxt.setText(incomeMainBean.day_money);
        hoistyMoneyTxt.setText(incomeMainBean.hoisty_money);
        // There is no paging here: each response replaces the whole entry list.
        incomeList = incomeMainBean.list;
        incomeAdapter.setNewInstance(incomeList);
        incomeAdapter.notifyDataSetChanged();
    }

    /**
     * month_btn toggles the options panel, and withdraw_amount_btn opens the withdrawal screen.
     */
    @OnClick({R.id.month_btn, R.id.withdraw_amount_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.month_btn:
                if (!limitView.isShown()) {
                    limitView.setVisibility(View.VISIBLE);
                } else {
                    limitView.setVisibility(View.GONE);
                }
                break;
            case R.id.withdraw_amount_btn:
                startActivity(new Intent(activity, WithdrawalActivity.class));
                break;
        }
    }

    public class IncomeAdapter extends BaseQuickAdapter<IncomeMainBean.listEntity, BaseViewHolder> {

        public IncomeAdapter(int layoutResId, @Nullable List<IncomeMainBean.listEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IncomeMainBean.listEntity item) {
            helper.setText(R.id.name_txt, item.msg);
            // Only types 1 and 2 write price_txt; e.g. type 2 with rpice "12.50" shows "-12.50".
            // Any other type leaves the text untouched.
            if (item.type == 1) {
                helper.setText(R.id.price_txt, "+" + item.rpice);
            } else if (item.type == 2) {
                helper.setText(R.id.price_txt, "-" + item.rpice);
            }
        }
    }

    public class LimitAdapter extends BaseQuickAdapter<LimitBean, BaseViewHolder> {

        public LimitAdapter(int layoutResId, @Nullable List<LimitBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LimitBean item) {
            helper.setText(R.id.name_txt, item.name);
            // The checked option uses btn_end_color and the others use text_black, resolved
            // through the adapter's context.
            if (item.is_check) {
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.btn_end_color));
            } else {
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.text_black));
            }
        }
    }
}
