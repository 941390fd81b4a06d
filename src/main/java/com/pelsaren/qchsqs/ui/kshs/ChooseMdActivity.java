/*
 * Shows a searchable, tabbed list of entries loaded through ChooseUserPresenter.loadList(type,
 * keyword, flag) and returns the one the user picks. Results come back through showChooseUsers or
 * showChooseUsersError with the same flag: 0 replaces the list (refresh) and 1 appends a page
 * (load more). The first response that carries tabs fills the two-column tab grid, selects its
 * first tab and sets type, which later requests and the row rendering both read. Tapping a row
 * stamps the current type onto that entry, posts it on EventBus under CHOOSE_MD and closes the
 * page. The bottom buttons open AddMtActivity, and the list reloads whenever the page resumes.
 */
package com.pelsaren.qchsqs.ui.kshs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.ChooseMdBean;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.MessageEventBase;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @des Choose Md
 * @packagename com.pelsaren.qchsqs.ui.kshs
 */
public class ChooseMdActivity extends BaseActivity implements ChooseUserView {

    //BarTitle文本
    @BindView(R.id.title_txt)
    TextView titleTxt;
    //TOP BAR
    @BindView(R.id.top_view)
    LinearLayout topView;
    //搜索按鈕
    @BindView(R.id.search_btn)
    SuperTextView searchBtn;
    //搜索框
    @BindView(R.id.search_edit)
    EditText searchEdit;
    //TOP内容
    @BindView(R.id.top_rv)
    RecyclerView topRv;
    //列表内容
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    //下拉刷新控件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //BOTTOM按钮
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    //BOTTOM按钮
    @BindView(R.id.bottom_btn1)
    SuperTextView bottomBtn1;
    //BOTTOM VIEW
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;

    //搜索关键字
    private String keyword = "";
    //请求类型
    private String type = "shop";
    //列表数据
    private List<ChooseMdBean.listEntity> mdList;
    //列表适配器
    private MdAdapter listAdapter;
    //标签数据
    private List<ChooseMdBean.tabEntity> tabList;
    //标签适配器
    private TabAdapter tabAdapter;

    /**
     * 创建Presenter
     *
     * @return BasePresenter
     */
    @Override
    public BasePresenter createPresenter() {
        // Returns a ChooseUserPresenter, the type that every cast of presenter in this class
        // expects.
        return newPresenter();
    }

    /**
     * 创建Presenter
     *
     * @return ChooseUserPresenter
     */
    public ChooseUserPresenter newPresenter() {
        return new ChooseUserPresenter();
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState 储存信息
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("选择");
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The adapters are built on these same list objects, so they must exist before the
        // adapters are created.
        mdList = new ArrayList<>();
        tabList = new ArrayList<>();
        tabAdapter = new TabAdapter(R.layout.item_type_limit, tabList);
        tabAdapter.addChildClickViewIds(R.id.content_view);
        // Tabs are laid out two per row.
        topRv.setLayoutManager(new GridLayoutManager(activity, 2));
        topRv.setAdapter(tabAdapter);
        // Tab taps go to onTopItemClick, which switches type and reloads.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> onTopItemClick(adapter, view, position));

        listAdapter = new MdAdapter(R.layout.item_choose_md, mdList);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        listRv.setAdapter(listAdapter);
        // Shown by the adapter while mdList has no rows.
        listAdapter.setEmptyView(R.layout.no_datas_view);
        listAdapter.setOnItemClickListener((adapter, view, position) -> onListItemClick(adapter, view, position));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the search button and stores the trimmed text, so "  ab "
                // gives keyword "ab" and all-space text gives "". The keyword is only sent when a
                // later load runs, not on each keystroke.
                if (s.length() > 0) {
                    searchBtn.setVisibility(View.VISIBLE);
                    keyword = searchEdit.getText().toString().trim();
                } else {
                    // Clearing the box resets keyword and hides the keyboard, but the list keeps
                    // its last results until the next load.
                    searchBtn.setVisibility(View.GONE);
                    keyword = "";
                    hideKeyboard();
                }
            }
        });

        // A pull-down loads with flag 0 (replace) and a pull-up loads with flag 1 (append).
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }

    /**
     * 标签点击，切换类型并重新加载列表
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onTopItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every flag first, so exactly one tab ends up highlighted.
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).is_choose = false;
        }
        tabList.get(position).is_choose = true;
        // type selects what is requested, and it also decides whether MdAdapter shows name or
        // username.
        type = tabList.get(position).type;
        tabAdapter.setNewInstance(tabList);
        // Redraws the tab highlights, and the reload that follows uses flag 0, so the list is
        // replaced for the new type.
        tabAdapter.notifyDataSetChanged();
        ((ChooseUserPresenter) presenter).loadList(type, keyword, 0);
    }

    /**
     * 列表点击，发送选中项并关闭页面
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Records which tab the entry came from, so the EventBus receiver can tell entry kinds
        // apart.
        mdList.get(position).type = type;
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.CHOOSE_MD, mdList.get(position)));
        // Closes right after posting, so the selection is delivered once per open.
        finish();
    }

    /**
     * 下拉刷新
     *
     * @param layout
     */
    private void onRefresh(RefreshLayout layout) {
        ((ChooseUserPresenter) presenter).loadList(type, keyword, 0);
    }

    /**
     * 上拉加载
     *
     * @param layout
     */
    private void onLoadMore(RefreshLayout layout) {
        ((ChooseUserPresenter) presenter).loadList(type, keyword, 1);
    }

    /**
     * 返回加载
     */
    @Override
    protected void onResume() {
        // Reloads from the first page each time the page resumes, for example on return from
        // AddMtActivity.
        super.onResume();
        ((ChooseUserPresenter) presenter).loadList(type, keyword, 0);
    }

    /**
     * 加载失败提示，并结束刷新或加载
     * @param msg
     * @param flag
     */
    @Override
    public void showChooseUsersError(String msg, int flag) {
        // A flag above 0 means a load-more failed, so only that spinner is stopped, after 1000 ms.
        showToast(msg);
        if (flag > 0) {
            refreshLayout.finishLoadMore(1000);
        } else {
            refreshLayout.finishRefresh(1000);
        }
    }

    @Override
    public void showChooseUsers(ChooseMdBean bean, int flag) {
        // Tabs are taken only from the first response that has any, and later responses' tabs are
        // ignored. Example: a first load requested as "shop" whose first tab has another type
        // switches type to that tab's type for later requests and row text.
        if (tabList.size() == 0 && bean.tab.size() > 0) {
            tabList = bean.tab;
            tabList.get(0).is_choose = true;
            type = tabList.get(0).type;
            tabAdapter.setNewInstance(tabList);
            tabAdapter.notifyDataSetChanged();
        }

        // Appending an empty page marks no more data, which stops further pull-up loads until a
        // refresh calls resetNoMoreData.
        if (flag > 0) {
            if (bean.list.size() > 0) {
                mdList.addAll(bean.list);
                listAdapter.setNewInstance(mdList);
                listAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(500);
            } else {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A refresh swaps in the response's own list, so later appends add to bean.list, and
            // the no-more-data state is cleared.
            mdList.clear();
            mdList = bean.list;
            listAdapter.setNewInstance(mdList);
            listAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(500);
            refreshLayout.resetNoMoreData();
        }
    }

    @OnClick({R.id.search_btn, R.id.bottom_btn, R.id.bottom_btn1})
    public void onClick(View view) {
        // Search reloads from the first page with the current keyword. The two bottom buttons open
        // AddMtActivity with "type" 2 or 1.
        switch (view.getId()) {
            case R.id.search_btn:
                ((ChooseUserPresenter) presenter).loadList(type, keyword, 0);
                break;
            case R.id.bottom_btn:
                startActivity(new Intent(activity, AddMtActivity.class).putExtra("type", 2));
                break;
            case R.id.bottom_btn1:
                startActivity(new Intent(activity, AddMtActivity.class).putExtra("type", 1));
                break;
        }
    }

    /**
     * 获取xml中布局文件的对应id
     *
     * @return 对应的id值
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_md;
    }

    /**
     * Empty, because loading is done in onResume.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Draws each tab's name, showing the underline and btn_end_color text only when is_choose is
     * set. This is why callers must notify the adapter after changing the flags.
     */
    public class TabAdapter extends BaseQuickAdapter<ChooseMdBean.tabEntity, BaseViewHolder> {

        public TabAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseMdBean.tabEntity item) {
            helper.setText(R.id.name_txt, item.name);

            if (item.is_choose) {
                helper.setVisible(R.id.line_view, true);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.btn_end_color));
            } else {
                helper.setVisible(R.id.line_view, false);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.text_black));
            }
        }
    }

    /**
     * Row text follows the activity's current type: "shop" shows name and tel, and any other type
     * shows username and tel. The address and thumbnail are shown the same way for both.
     */
    public class MdAdapter extends BaseQuickAdapter<ChooseMdBean.listEntity, BaseViewHolder> {

        public MdAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseMdBean.listEntity item) {
            loadImage(item.thumb_url, helper.getView(R.id.v_img));
            if (ChooseMdActivity.this.type.equals("shop")) {
                helper.setText(R.id.name_txt, item.name + "   " + item.tel);
                helper.setText(R.id.address_txt, item.address);
            } else {
                helper.setText(R.id.name_txt, item.username + "   " + item.tel);
                helper.setText(R.id.address_txt, item.address);
            }
        }
    }
}
