/*
 * Lists the orders contained in the batch named by the "ordernum" intent extra. initData builds an
 * empty adapter and asks ChildOrderPresenter for the child orders. showChildOrders swaps the
 * result into the adapter, and each row shows an order's number, contact and address with its
 * goods in a nested list.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.OrderBean;
import com.pelsaren.qchsqs.bean.OrderListBean;
import com.pelsaren.qchsqs.ui.adapter.TransportProductAdapter;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PiciOrderDetailActivity extends BaseActivity implements ChildOrderView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    /**
     * Overwritten in initData by the intent extra, which is null if the extra is absent.
     */
    private String orderNum="";
    private List<OrderBean> orderList;
    private OrderAdapter orderAdapter ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pici_order_detail;
    }
    @BindView(R.id.top_view)
    LinearLayout topView;
    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("包含订单");
    }

    @Override
    protected void initData() {
        orderNum=getIntent().getStringExtra("ordernum");
        orderList=new ArrayList<>();
        // Starts with an empty list so the RecyclerView has an adapter before the presenter
        // answers.
        orderAdapter=new OrderAdapter(R.layout.item_order_yunshu,orderList);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        listRv.setAdapter(orderAdapter);
        ((ChildOrderPresenter) presenter).loadChildOrders(orderNum);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public ChildOrderPresenter createPresenter() {
        return new ChildOrderPresenter();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showChildOrders(OrderListBean data) {
        // Replaces the adapter's data with the returned list and redraws every row.
        orderList=data.list;
        orderAdapter.setNewInstance(orderList);
        orderAdapter.notifyDataSetChanged();

    }

    public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder>{


        public OrderAdapter(int layoutResId, @Nullable List<OrderBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, OrderBean item) {

            helper.setText(R.id.order_no_txt,item.ordernum);
            helper.setText(R.id.name_txt,item.linkman);
            helper.setText(R.id.tel_txt,item.tel);
            helper.setText(R.id.address_txt,item.address);
            // Defaults to a fresh empty list, which is used when goods_list is null or empty.
            List goodsList=new ArrayList<>();
            if(!StringUtils.isEmpty(item.goods_list)&&item.goods_list.size()>0){
                goodsList=item.goods_list;
            }
            // Each bind gives the recycled row's nested list a new layout manager and adapter, so
            // the goods shown always belong to the current item.
            RecyclerView productRv=helper.getView(R.id.product_rv);
            productRv.setLayoutManager(new LinearLayoutManager(getContext()));
            productRv.setAdapter(new TransportProductAdapter(R.layout.item_product1,goodsList));

        }
    }
}
