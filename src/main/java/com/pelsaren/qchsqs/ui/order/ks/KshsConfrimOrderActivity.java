/*
 * Shows one order for confirmation and lets the user pay it offline or online. initData reads the
 * order number from the launching intent, attaches an empty product list, and asks OrderPresenter
 * for the order; the presenter's callback calls showOrder, which fills the text views and swaps in
 * the goods list. Each bottom button opens a ConfirmDialog whose confirm callback calls payOrder
 * with the order number and a pay type. On success the activity toasts the server message, posts
 * an ORDER_PAID event on the default EventBus and closes itself. Request failures reported by the
 * presenter arrive in showError and appear as a toast.
 */
package com.pelsaren.qchsqs.ui.order.ks;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.OrderBean;
import com.pelsaren.qchsqs.ui.adapter.ProductAdapter;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.view.ConfirmDialog;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.MessageEventBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KshsConfrimOrderActivity extends BaseActivity implements OrderView {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.order_no_txt)
    TextView orderNoTxt;
    @BindView(R.id.type_img)
    ImageView typeImg;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.tel_txt)
    TextView telTxt;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.product_rv)
    RecyclerView productRv;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.qs_name_txt)
    TextView qsNameTxt;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_btn1)
    SuperTextView bottomBtn1;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    /**
     * Starts empty and is replaced in initData; the same value goes to the detail request and to
     * both payOrder calls, so payment depends on initData having run first.
     */
    private String orderNum = "";

    private ProductAdapter productAdapter;
    /**
     * Begins as the empty list the adapter is built with, and is repointed to the server's list in
     * showOrder.
     */
    private List<CatesGoodsBean> goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kshs_confrim_order;
    }

    @Override
    public BasePresenter createPresenter() {
        // initData and onClick cast the presenter to OrderPresenter, so this must keep returning
        // that type or a subclass.
        return createOrderPresenter();
    }

    @Override
    public void initImmersionBar(boolean hidden) {
        // Ignores the argument and passes false; initView then sets up the bar itself, using
        // topView as the title bar.
        super.initImmersionBar(false);
    }

    public OrderPresenter createOrderPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();

        // The title text reads "confirm order".
        titleTxt.setText("确认订单");
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, so the empty default does not
        // survive a launch without "ordernum".
        orderNum = getIntent().getStringExtra("ordernum");

        goodsList = new ArrayList<>();
        // The adapter starts on an empty list so the RecyclerView can be attached before the order
        // detail arrives.
        productAdapter = new ProductAdapter(R.layout.item_product, goodsList);
        productRv.setLayoutManager(new LinearLayoutManager(activity));
        productRv.setAdapter(productAdapter);

        ((OrderPresenter) presenter).loadOrderDetail(orderNum);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.bottom_btn, R.id.bottom_btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
                // Each tap builds a new dialog. Cancel only dismisses it; confirm sends the
                // request and dismisses at once, without waiting for the result.
                ConfirmDialog offlineDialog = new ConfirmDialog(activity);
                offlineDialog.setTitle("确认线下付款");
                offlineDialog.setContent("回收骑手线下垫付金额，在回收完成后完成订单后，以收益方式发放给骑手");
                offlineDialog.setConfirmText("确认付款");
                offlineDialog.setCancelText("取消");
                offlineDialog.setCancelCallback(() -> offlineDialog.dismiss());
                offlineDialog.setConfirmCallback(() -> {
                    // pay type "2": offline payment
                    ((OrderPresenter) presenter).payOrder(orderNum, "2");
                    offlineDialog.dismiss();
                });
                offlineDialog.show();
                break;
            case R.id.bottom_btn1:
                ConfirmDialog onlineDialog = new ConfirmDialog(activity);
                onlineDialog.setTitle("确认线上付款");
                onlineDialog.setContent("线上付款金额将从个人信用扣除!");
                onlineDialog.setConfirmText("确认付款");
                onlineDialog.setCancelText("取消");
                onlineDialog.setCancelCallback(() -> onlineDialog.dismiss());
                onlineDialog.setConfirmCallback(() -> {
                    // pay type "1": online payment
                    ((OrderPresenter) presenter).payOrder(orderNum, "1");
                    onlineDialog.dismiss();
                });
                onlineDialog.show();
                break;
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onPaySuccess(String msg) {
        // The order matters: the toast shows first, then any ORDER_PAID subscriber is notified
        // with an empty payload, and only after that does finish close the screen.
        showToast(msg);
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.ORDER_PAID, ""));
        finish();
    }

    @Override
    public void showOrder(OrderBean data) {
        // The contact name (linkman) fills both nameTxt and qsNameTxt; total is shown as the
        // string the server sends.
        orderNoTxt.setText(data.ordernum);
        nameTxt.setText(data.linkman);
        telTxt.setText(data.tel);
        addressTxt.setText(data.address);
        timeTxt.setText(data.create_time);
        qsNameTxt.setText(data.linkman);
        priceTxt.setText(data.total);
        goodsList = data.goods_list;
        // setNewInstance replaces the adapter's data with the server list, the same list goodsList
        // now refers to.
        productAdapter.setNewInstance(goodsList);
        productAdapter.notifyDataSetChanged();
    }
}
