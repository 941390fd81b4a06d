/*
 * Shows the user's saved addresses in a pull-to-refresh list and opens the add/edit screen for new
 * or existing entries. Page 0 is requested on every resume and on pull-down, and 1 on load-more.
 * Results arrive through showAddressList or showListError, whose flag decides between replacing
 * the list and appending to it. Row taps edit or delete an entry. When the "type" extra is "1", a
 * tap on the row body instead posts the tapped address on the event bus and closes the screen.
 */
package com.pelsaren.qchsqs.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.AddressListBean;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity<AddressListPresenter> implements AddressListView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("地址管理");
        submitBtn.setText("添加地址");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        // Only the value "1" makes a tap on the row body do anything.
        type = getIntent().getStringExtra("type");
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // This list starts as the adapter's data; a refresh later swaps in the server's list
        // object, and appends then go into that one.
        addresses = new ArrayList<>();
        adapter = new AddressListAdapter(R.layout.item_address, addresses);
        // Only taps on these child ids reach onItemChildClick, which tells them apart by id.
        adapter.addChildClickViewIds(new int[]{R.id.btnDelete, R.id.edit_btn, R.id.content_view});
        listRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        listRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.no_datas_view);
        adapter.setOnItemChildClickListener((adapter, views, position) -> onItemChildClick(adapter, views, position));
    }

    /**
     * Pull-down passes 0 and load-more passes 1; showAddressList and showListError read a flag
     * above zero as load-more and zero as refresh.
     */
    private void onRefresh(RefreshLayout layout) {
        presenter.loadPage(0);
    }

    private void onLoadMore(RefreshLayout layout) {
        presenter.loadPage(1);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.content_view:
                // only when opened for choosing: hand the picked address back
                if (type.equals("1")) {
                    EventBus.getDefault().post(new MessageEventBase<>(EventCodes.SELECT_ADDRESS, addresses.get(position)));
                    finish();
                }
                break;
            case R.id.edit_btn:
                FileUtils.log("datas--" + addresses.get(position));
                // The entry travels as the Serializable extra "datas" together with flag "edit",
                // the two extras the edit screen reads.
                startActivity(new Intent(activity, AddressAddOrEditActivity.class).putExtra("datas", addresses.get(position)).putExtra("flag", "edit"));
                break;
            case R.id.btnDelete:
                // The list is not changed here; the row stays until a reload.
                presenter.deleteAddress(addresses.get(position).id);
                break;
            default:
                break;
        }
    }

    /**
     * Reloading on each resume picks up changes made on the add/edit screen after it closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadPage(0);
    }

    @OnClick({R.id.bottom_btn})
    public void onClick() {
        // Any flag other than "edit" makes the edit screen start empty in add mode.
        startActivity(new Intent(activity, AddressAddOrEditActivity.class).putExtra("flag", "add"));
    }


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.bottom_btn)
    TextView submitBtn;
    @BindView(R.id.list_recycler_view)
    RecyclerView listRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.datas_view)
    LinearLayout datasView;

    /**
     * Empty until initData overwrites it with the "type" extra.
     */
    private String type = "";

    private List<AddressListBean.listEntity> addresses;
    private AddressListAdapter adapter;

    @Override
    public void showAddressList(AddressListBean data, int flag) {
        // flag > 0 appends the next page, otherwise the list is replaced
        if (flag > 0) {
            // An empty page marks the end, and load-more stays off until a refresh calls
            // resetNoMoreData.
            if (data.list.size() > 0) {
                addresses.addAll(data.list);
                // The adapter is given the same list again and the whole list is redrawn.
                adapter.setNewInstance(addresses);
                adapter.notifyDataSetChanged();
                // 500 is the delay in milliseconds before the loading footer closes.
                refreshLayout.finishLoadMore(500);
            } else {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // The old list is emptied and then replaced by the server's list object, which becomes
            // both this field and the adapter's data.
            addresses.clear();
            addresses = data.list;
            adapter.setNewInstance(addresses);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(500);
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void showListError(String msg, int flag) {
        // The toast is the same either way. The flag only decides which refresh state is ended.
        if (flag > 0) {
            showToast(msg);
            refreshLayout.finishLoadMore(1000);
        } else {
            showToast(msg);
            refreshLayout.finishRefresh(1000);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showSuccess(String msg) {
        presenter.loadPage(0);
    }

    @Override
    public AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }


    /**
     * Binds one address row: name, phone, and the region names joined to the street address
     * without separators.
     */
    public class AddressListAdapter extends BaseQuickAdapter<AddressListBean.listEntity, BaseViewHolder> {

        public AddressListAdapter(int layoutResId, List<AddressListBean.listEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressListBean.listEntity item) {
            helper.setText(R.id.name_txt, item.name);
            helper.setText(R.id.tel_txt, item.tel);
            helper.setText(R.id.address_txt, item.province_name + item.city_name + item.country_name + item.address);

            // setGone(id, false) shows the default label, so only entries with is_default above
            // zero display it.
            if (item.is_default > 0) {
                helper.setGone(R.id.is_default_txt, false);
            } else {
                helper.setGone(R.id.is_default_txt, true);
            }
        }
    }
}
