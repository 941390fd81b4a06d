/*
 * Shows a tabbed, paged list of orders and turns taps on each row into dialing, detail screens,
 * take-order requests or map routing. The five-tab strip sets currentFlag, which is the filter
 * passed to OrderPresenter.loadOrders on the first load, on a tab tap, on pull-to-refresh, on
 * load-more and on event-bus messages. The presenter answers through the OrderView callbacks,
 * mainly showOrders, which either replaces or appends to the orders list that the adapter shares.
 * Each row carries an is_choose flag used by the select-all checkbox and by the bottom button,
 * which joins the chosen order ids into one extra. The bottom bar is made visible only while the
 * tab with id "3" is active.
 */
package com.pelsaren.qchsqs.ui.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.LimitBean;
import com.pelsaren.qchsqs.bean.OrderBean;
import com.pelsaren.qchsqs.bean.OrderListBean;
import com.pelsaren.qchsqs.ui.adapter.LimitAdapter;
import com.pelsaren.qchsqs.ui.adapter.OrderAdapter;
import com.pelsaren.qchsqs.ui.order.huishou.HeshiHuiShouActivity;
import com.pelsaren.qchsqs.ui.order.huishou.HuishouConfrimOrderActivity;
import com.pelsaren.qchsqs.ui.order.huishou.HuishouOrderDetailActivity;
import com.pelsaren.qchsqs.ui.order.huishouzhan.HeshiHuiShouZhanActivity;
import com.pelsaren.qchsqs.ui.order.huishouzhan.HuiShouZhanConfrimOrderActivity;
import com.pelsaren.qchsqs.ui.order.yunshu.YunShuOrderActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.util.MapNavigator;
import com.cyrorel.exclusive.base.BaseFragment;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OrderView so the presenter made in createPresenter can push results back; every cast
 * to OrderPresenter below relies on createPresenter returning that type.
 */
@EventBusEnabled
public class FragmentOrder extends BaseFragment implements OrderView {
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.limit_rv)
    RecyclerView limitRv;
    @BindView(R.id.order_rv)
    RecyclerView orderRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.all_cb)
    CheckBox allCb;
    @BindView(R.id.all_cb_view)
    LinearLayout allCbView;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    private LimitAdapter limitAdapter;
    /**
     * Tab models in display order; a tab's position here is its adapter position, and is_check
     * marks the one selected tab.
     */
    private List<LimitBean> limitList;
    private OrderAdapter orderAdapter;
    /**
     * Rows backing orderAdapter; a first-page load points this field at the response list and
     * load-more appends to it, so the reference changes over time.
     */
    private List<OrderBean> orders;
    /**
     * Id of the selected tab, sent as the flag on every load; starts at "1" to match the tab
     * created checked in initData.
     */
    private String currentFlag = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public BasePresenter createPresenter() {
        return newOrderPresenter();
    }

    @Override
    protected void initData() {
        // Fits the status bar over topView with dark status icons and sets the navigation bar
        // color.
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        // Both lists must exist before the adapters below are built, because each adapter is
        // handed these same list objects.
        orders = new ArrayList<>();
        limitList = new ArrayList<>();
        // Tab ids "1" to "5" are the flag values sent to the server; only the first starts
        // checked, matching currentFlag.
        limitList.add(new LimitBean("1", "待接单", true));
        limitList.add(new LimitBean("2", "回收中", false));
        limitList.add(new LimitBean("3", "待运输", false));
        limitList.add(new LimitBean("4", "运输中", false));
        limitList.add(new LimitBean("5", "已完成", false));

        // Five columns put all five tabs in one row.
        limitRv.setLayoutManager(new GridLayoutManager(context, 5));
        limitAdapter = new LimitAdapter(R.layout.item_order_type_limit, limitList);
        limitRv.setAdapter(limitAdapter);
        limitAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLimitItemClick(adapter, view, position);
        });


        orderAdapter = new OrderAdapter(R.layout.item_order, orders);
        // Only these child views report clicks to onOrderItemClick; no whole-row click listener is
        // set, so taps elsewhere on a row do nothing.
        orderAdapter.addChildClickViewIds(R.id.ju_btn, R.id.hd_btn, R.id.operation_btn, R.id.content_view, R.id.cb_view, R.id.tel_btn);

        orderRv.setLayoutManager(new LinearLayoutManager(context));
        orderRv.setAdapter(orderAdapter);

        // Shown by the adapter whenever orders is empty, such as after a first-page load that
        // returns no rows.
        orderAdapter.setEmptyView(R.layout.no_datas_view);
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onOrderItemClick(adapter, view, position);
        });


        // Both listeners defer to the presenter, which keeps the page counter: refresh restarts at
        // page 1 and load-more asks for the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });

        ((OrderPresenter) presenter).loadOrders(currentFlag, 0);
    }

    /**
     * Makes the tapped tab the only checked one, stores its id as the filter and reloads from page
     * 1, even when the same tab is tapped again. The bottom bar is hidden here, and showOrders
     * shows it again only when the new tab is "3" and rows come back.
     */
    private void onLimitItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (LimitBean item : limitList) {
            item.is_check = false;
        }
        currentFlag = limitList.get(position).id;
        limitList.get(position).is_check = true;

        // Hands over the same list again and redraws so the checked styling moves to the new tab.
        limitAdapter.setNewInstance(limitList);
        limitAdapter.notifyDataSetChanged();
        bottomView.setVisibility(View.GONE);

        ((OrderPresenter) presenter).loadOrders(currentFlag, 0);
    }

    /**
     * Acts on which child view of the row at position was tapped; what most buttons do depends on
     * the row's order_status and need_pay.
     */
    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cb_view:
                // Toggles this row's selection, then counts the chosen rows so select-all is
                // checked exactly when every row is chosen; with 3 rows, choosing all 3 checks it
                // and choosing 2 clears it.
                if (orders.get(position).is_choose) {
                    orders.get(position).is_choose = false;
                } else {
                    orders.get(position).is_choose = true;
                }
                int num = 0;
                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i).is_choose) {
                        num++;
                    }
                }
                if (num == orders.size()) {
                    allCb.setChecked(true);
                } else {
                    allCb.setChecked(false);
                }
                orderAdapter.setNewInstance(orders);
                orderAdapter.notifyDataSetChanged();
                break;
            case R.id.tel_btn:
                // For status 4 the number comes from the recycle record, otherwise from the order
                // itself; an empty number dials nothing. ACTION_DIAL only opens the dialer with
                // the number filled in.
                if (orders.get(position).order_status == 4) {
                    if (!StringUtils.isEmpty(orders.get(position).recycle.tel)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + orders.get(position).recycle.tel));
                        startActivity(intent);
                    }
                } else {
                    if (!StringUtils.isEmpty(orders.get(position).tel)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + orders.get(position).tel));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.content_view:
                // Only statuses 1 and 3 open the detail screen; taps on rows with any other status
                // are ignored.
                if (orders.get(position).order_status == 1) {
                    startActivity(new Intent(context, HuishouOrderDetailActivity.class).putExtra("ordernum", orders.get(position).ordernum));
                } else if (orders.get(position).order_status == 3) {
                    startActivity(new Intent(context, HuishouOrderDetailActivity.class).putExtra("ordernum", orders.get(position).ordernum));
                }
                break;
            // Sends takeOrder with flag "2", while operation_btn on a status-1 row sends "1"; a
            // true reply reloads the current tab through onTakeOrderSuccess.
            case R.id.ju_btn:
                ((OrderPresenter) presenter).takeOrder("2", orders.get(position).ordernum);
                break;
            case R.id.hd_btn:
                // need_pay of 0 opens HeshiHuiShouZhanActivity and any other value opens
                // HuiShouZhanConfrimOrderActivity, both keyed by ordernum.
                if (orders.get(position).need_pay == 0) {
                    startActivity(new Intent(context, HeshiHuiShouZhanActivity.class).putExtra("ordernum", orders.get(position).ordernum));
                } else {
                    startActivity(new Intent(context, HuiShouZhanConfrimOrderActivity.class).putExtra("ordernum", orders.get(position).ordernum));
                }
                break;
            case R.id.operation_btn:
                // Action by status: 1 sends takeOrder with flag "1", 2 opens one of two screens
                // depending on need_pay, 3 opens the transport screen for this one orderid, and 4
                // starts map routing to the recycle location; other statuses do nothing.
                if (orders.get(position).order_status == 1) {
                    ((OrderPresenter) presenter).takeOrder("1", orders.get(position).ordernum);
                } else if (orders.get(position).order_status == 2) {
                    if (orders.get(position).need_pay == 0) {
                        startActivity(new Intent(context, HeshiHuiShouActivity.class).putExtra("ordernum", orders.get(position).ordernum));
                    } else {
                        startActivity(new Intent(context, HuishouConfrimOrderActivity.class).putExtra("ordernum", orders.get(position).ordernum));
                    }
                } else if (orders.get(position).order_status == 3) {
                    startActivity(new Intent(context, YunShuOrderActivity.class).putExtra("order_ids", orders.get(position).orderid));
                } else if (orders.get(position).order_status == 4) {
                    // Routing starts only when both coordinates are non-empty; they are parsed as
                    // doubles and passed on with the recycle address.
                    if (!StringUtils.isEmpty(orders.get(position).recycle.latitude) && !StringUtils.isEmpty(orders.get(position).recycle.longitude)) {
                        MapNavigator.openAmapRoute(context, Double.parseDouble(orders.get(position).recycle.latitude), Double.parseDouble(orders.get(position).recycle.longitude), orders.get(position).recycle.address);
                    }
                }
                break;
        }
    }


    /**
     * Reloads the current tab from page 1; the refresh header is closed later by showOrders or
     * showMessageAndFinish.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        ((OrderPresenter) presenter).loadOrders(currentFlag, 0);
    }

    /**
     * Asks for the page after the last one loaded; the presenter raises its counter before it
     * sends the request.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        ((OrderPresenter) presenter).loadOrders(currentFlag, 1);
    }


    /**
     * Called by createPresenter and returns a new presenter on each call.
     */
    public OrderPresenter newOrderPresenter() {
        return new OrderPresenter();
    }

    /**
     * Applies a page of results. With isload > 0 the rows are appended, and an empty page ends
     * load-more and marks that there is no more data, so the footer stops asking. Otherwise the
     * list is replaced by bean.list, the no-more-data mark is reset so load-more works again,
     * select-all is cleared, and on tab "3" the bottom bar shows only if rows came back.
     */
    @Override
    public void showOrders(OrderListBean bean, int isload) {
        if (isload > 0) {
            if (bean.list.size() > 0) {
                orders.addAll(bean.list);
                orderAdapter.setNewInstance(orders);
                orderAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(500);
            } else {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Empties the old list object before the field is pointed at bean.list; from here on
            // the adapter and later appends use the response's list.
            orders.clear();
            orders = bean.list;
            orderAdapter.setNewInstance(orders);
            orderAdapter.notifyDataSetChanged();
            // The argument delays closing the refresh header by 500 ms.
            refreshLayout.finishRefresh(500);
            refreshLayout.resetNoMoreData();
            allCb.setChecked(false);
            if (currentFlag.equals("3")) {
                if (orders.size() == 0) {
                    bottomView.setVisibility(View.GONE);
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Used when takeOrder gets a reply whose status is not true; shows the server's info text.
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Reloads page 1 of the current tab so the list shows the order's new state.
     */
    @Override
    public void onTakeOrderSuccess(String msg) {
        showToast(msg);
        ((OrderPresenter) presenter).loadOrders(currentFlag, 0);
    }

    /**
     * Called when loadOrders gets a reply whose status is not true: it shows the message and
     * closes whichever indicator matches the request, load-more or refresh, after 1000 ms.
     */
    @Override
    public void showMessageAndFinish(String msg, int isload) {
        showToast(msg);
        if (isload > 0) {
            refreshLayout.finishLoadMore(1000);
        } else {
            refreshLayout.finishRefresh(1000);
        }
    }

    /**
     * all_cb_view sets every row's is_choose to the opposite of the box's current state and
     * redraws the list. bottom_btn collects the orderid of each chosen row and opens the transport
     * screen, or shows a toast when no row is chosen.
     */
    @OnClick({R.id.all_cb_view, R.id.bottom_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_cb_view:
                if (allCb.isChecked()) {
                    allCb.setChecked(false);
                    for (int i = 0; i < orders.size(); i++) {
                        orders.get(i).is_choose = false;
                    }
                } else {
                    allCb.setChecked(true);
                    for (int i = 0; i < orders.size(); i++) {
                        orders.get(i).is_choose = true;
                    }
                }
                orderAdapter.setNewInstance(orders);
                orderAdapter.notifyDataSetChanged();
                break;
            case R.id.bottom_btn:
                // Example: chosen ids 7 and 9 build "7,9,", and the trailing comma is cut off, so
                // "7,9" is sent as order_ids, the same extra the status-3 row button sends for a
                // single id.
                String ids = "";
                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i).is_choose) {
                        ids = ids + orders.get(i).orderid + ",";
                    }
                }
                if (ids.length() > 0) {
                    startActivity(new Intent(context, YunShuOrderActivity.class).putExtra("order_ids", ids.substring(0, ids.length() - 1)));
                } else {
                    showToast("请选择运输订单");
                }
                break;
        }
    }


    /**
     * Runs on the main thread because it touches views. ORDER_REFRESH reloads the current tab. The
     * three tab codes select tab "3", "4" or "5" the way a tab tap does and reload page 1, but
     * show the bottom bar at once for "3". Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase event) {
        if (event.code == EventCodes.ORDER_REFRESH) {
            ((OrderPresenter) presenter).loadOrders(currentFlag, 0);
        } else if (event.code == EventCodes.ORDER_TAB_TO_TRANSPORT) {
            for (int i = 0; i < limitList.size(); i++) {
                if (limitList.get(i).id.equals("3")) {
                    limitList.get(i).is_check = true;
                } else {
                    limitList.get(i).is_check = false;
                }
            }
            limitAdapter.setNewInstance(limitList);
            limitAdapter.notifyDataSetChanged();
            currentFlag = "3";
            bottomView.setVisibility(View.VISIBLE);
            ((OrderPresenter) presenter).loadOrders(currentFlag, 0);
        } else if (event.code == EventCodes.ORDER_TAB_IN_TRANSPORT) {
            for (int i = 0; i < limitList.size(); i++) {
                if (limitList.get(i).id.equals("4")) {
                    limitList.get(i).is_check = true;
                } else {
                    limitList.get(i).is_check = false;
                }
            }
            limitAdapter.setNewInstance(limitList);
            limitAdapter.notifyDataSetChanged();
            currentFlag = "4";
            bottomView.setVisibility(View.GONE);
            ((OrderPresenter) presenter).loadOrders(currentFlag, 0);
        } else if (event.code == EventCodes.ORDER_TAB_FINISHED) {
            for (int i = 0; i < limitList.size(); i++) {
                if (limitList.get(i).id.equals("5")) {
                    limitList.get(i).is_check = true;
                } else {
                    limitList.get(i).is_check = false;
                }
            }
            limitAdapter.setNewInstance(limitList);
            limitAdapter.notifyDataSetChanged();
            currentFlag = "5";
            bottomView.setVisibility(View.GONE);
            ((OrderPresenter) presenter).loadOrders(currentFlag, 0);
        }
    }

}
