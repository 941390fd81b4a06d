/*
 * Shows a recycling-station order's goods lines and lets the user correct each line's weight and
 * unit price in a popup before submitting the verified order. initData builds the adapter and
 * popup, then asks OrderVerifyPresenter to load the order, and showOrder fills the list, totals,
 * station name and address. A confirmed edit calls updateGoods, and showUpdateResult reloads the
 * whole order. The bottom button calls submitOrder, and showSubmitResult opens the confirm page
 * with the transport order number that showOrder stored.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.popup.dialog.CommonPopup;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.HeshiHuishouZhanBean;
import com.pelsaren.qchsqs.ui.order.yunshu.PiciOrderDetailActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HeshiHuiShouZhanActivity extends BaseActivity implements OrderVerifyView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.huishou_rv)
    RecyclerView huishouRv;
    @BindView(R.id.order_btn)
    TextView orderBtn;
    @BindView(R.id.add_view)
    LinearLayout addView;
    @BindView(R.id.r_view)
    ImageView rView;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.address_view)
    RelativeLayout addressView;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    @BindView(R.id.bottom_btn1)
    SuperTextView bottomBtn1;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * weightEdit and priceEdit live inside editDialog's content, not the activity layout, so they
     * exist only after initData has created the popup.
     */
    private EditText weightEdit; //称重
    private EditText priceEdit; //单价
    private String orderNum = "";//订单编号
    /**
     * Set only by showEditDialog and read by onConfirmClick, so it names the row the dialog was last
     * opened for.
     */
    private String selectedGoodsId = "";//所选品项id

    private CommonPopup editDialog;
    //品项数据集
    private List<CatesGoodsBean> goodsList;
    private GoodsAdapter goodsAdapter;
    private String transportOrderNum = "";//运输订单编号

    /**
     * Every presenter call in this class casts presenter to OrderVerifyPresenter, and that cast
     * holds only because this method returns that type.
     */
    @Override
    public OrderVerifyPresenter createPresenter() {
        return new OrderVerifyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heshi_huishouzhan;
    }

    @Override
    protected void initView(Bundle bundle) {
        titleTxt.setText("核对回收产品—回收站");
    }

    @Override
    protected void initData() {
        // getStringExtra yields null when the extra is absent, which replaces the empty default,
        // and that value is what every later request sends.
        orderNum = getIntent().getStringExtra("ordernum");
        // The list and adapter must exist before loadOrder below, because showOrder hands the
        // loaded list to this adapter.
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(R.layout.item_heshi_huishou, goodsList);
        // The adapter reports child clicks only for the ids registered here, so other views in a
        // row produce no callback.
        goodsAdapter.addChildClickViewIds(R.id.add_btn, R.id.subtract_btn, R.id.unit_price_txt, R.id.j_edit);
        huishouRv.setLayoutManager(new LinearLayoutManager(activity));
        huishouRv.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        ((OrderVerifyPresenter) presenter).loadOrder(orderNum);
        //编辑对话框
        editDialog = CommonPopup.create().setContentView(this, R.layout.update_heshi_huishouzhan_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setFocusable(true).setDimValue(0.4f).setDimEnable(true).apply();
        weightEdit = (EditText) editDialog.findView(R.id.edit_txt);
        priceEdit = (EditText) editDialog.findView(R.id.edit_txt1);
        TextView cancelBtn = (TextView) editDialog.findView(R.id.cancel_btn);
        TextView confrimBtn = (TextView) editDialog.findView(R.id.confirm_btn);
        cancelBtn.setOnClickListener(view -> {
            onCancelClick(view);
        });
        confrimBtn.setOnClickListener(view -> {
            onConfirmClick(view);
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.add_btn:
            case R.id.subtract_btn://减按钮 或 加按钮
            case R.id.unit_price_txt://单价
            case R.id.j_edit://称重
                // goodsList is the list that showOrder last handed to the adapter, so position
                // indexes the row that was tapped.
                showEditDialog(goodsList, position);
                break;
        }
    }

    private void onCancelClick(View view) {
        editDialog.dismiss();
    }

    private void onConfirmClick(View view) {
        // If either field is empty, a toast appears and the dialog stays open, so nothing is sent
        // until both weight and price have text.
        if (StringUtils.isEmpty(weightEdit.getText().toString())) {
            showToast("请输入回收站称重");
            return;
        }
        if (StringUtils.isEmpty(priceEdit.getText().toString())) {
            showToast("请输入回收站单价");
            return;
        }
        editDialog.dismiss();
        ((OrderVerifyPresenter) presenter).updateGoods(orderNum, priceEdit.getText().toString().trim(), weightEdit.getText().toString().trim(), selectedGoodsId);
    }

    @Override
    protected void loadData() {
    }

    /**
     * 显示编辑框
     */
    public void showEditDialog(List<CatesGoodsBean> datas, int position) {
        // The id is kept for onConfirmClick. The fields start from the row's current num and
        // unit_price, so confirming without edits resubmits those values.
        selectedGoodsId = datas.get(position).id;
        weightEdit.setText(datas.get(position).num);
        priceEdit.setText(datas.get(position).unit_price);
        editDialog.showAtLocation(rootView, 0, 0);
    }


    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showSubmitResult(String info) {
        // The next screen receives transportOrderNum from the last showOrder rather than orderNum.
        // finish removes this page, so pressing back does not return to it.
        showToast(info);
        startActivity(new Intent(activity, HuiShouZhanConfrimOrderActivity.class).putExtra("ordernum", transportOrderNum));
        finish();
    }

    @Override
    public void showUpdateResult(String info) {
        // The order is reloaded instead of the row being patched locally, so the line totals and
        // order total shown come from the server.
        showToast(info);
        ((OrderVerifyPresenter) presenter).loadOrder(orderNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted on every destroy, whether the order was submitted or the user backed
        // out, so listeners for VERIFY_PAGE_CLOSED cannot tell which happened.
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.VERIFY_PAGE_CLOSED, ""));
    }

    @Override
    public void showOrder(HeshiHuishouZhanBean bean) {
        transportOrderNum = bean.transport_ordernum;
        // The field is replaced rather than refilled, so later dialog lookups by position use the
        // same list the adapter now holds.
        goodsList = bean.goods_list;
        goodsAdapter.setNewInstance(goodsList);
        goodsAdapter.notifyDataSetChanged();
        // For example, a goods_total of 35.5 displays as "35.5元".
        priceTxt.setText(bean.goods_total + "元");
        nameTxt.setText(bean.recycle.name);
        addressTxt.setText(bean.recycle.address);
        orderBtn.setText("该订单包含" + bean.children_order_num + "个子订单");
    }


    @OnClick({R.id.add_view, R.id.address_view, R.id.bottom_btn1, R.id.order_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // add_view and address_view are bound to this handler but fall through to a break and
            // do nothing.
            case R.id.add_view:
            case R.id.address_view:
                break;
            case R.id.order_btn:
                // Opens the batch detail page for the transport order, not for the order being
                // verified.
                startActivity(new Intent(activity, PiciOrderDetailActivity.class).putExtra("ordernum", transportOrderNum));
                break;
            case R.id.bottom_btn1:
                ((OrderVerifyPresenter) presenter).submitOrder(orderNum);  //确认回收
                break;
        }
    }

    /**
     * 品项适配器
     */
    public class GoodsAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {
        public GoodsAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
            // Each row shows the name, weight, price per unit and line total. For example,
            // unit_price 2.00 with unit kg gives "2.00/kg", and total_price 10 gives "10元".
            helper.setText(R.id.type_txt, item.name);
            helper.setText(R.id.j_edit, item.num);
            //单价
            helper.setText(R.id.unit_price_txt, item.unit_price + "/" + item.unit);
            //价格
            helper.setText(R.id.all_txt, item.total_price + "元");
        }
    }
}
