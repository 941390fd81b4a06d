/*
 * Shows a recycling order for confirmation and lets the rider pay for it offline or online.
 * initData reads the order number from the "ordernum" intent extra and asks OrderPaymentPresenter
 * to load the order. The presenter answers through showOrderDetail, which fills the text views and
 * the product list. Each bottom button opens a ConfirmDialog whose confirm callback calls payOrder
 * with "2" (offline) or "1" (online), and the outcome comes back through showPaySuccess or
 * showError. When the activity is destroyed it posts one of two EventBus codes, chosen by
 * paySuccess.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import android.content.Intent;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HuishouConfrimOrderActivity extends BaseActivity implements OrderPaymentView {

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
    @BindView(R.id.remark_txt)
    TextView remarkTxt;
    @BindView(R.id.create_time_txt)
    TextView createTimeTxt;
    @BindView(R.id.jd_time_txt)
    TextView jdTimeTxt;
    @BindView(R.id.huishou_time_txt)
    TextView huishouTimeTxt;
    @BindView(R.id.qs_name_txt)
    TextView qsNameTxt;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    /**
     * Opens the offline-payment dialog through onClick.
     */
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    /**
     * Opens the online-payment dialog through onClick.
     */
    @BindView(R.id.bottom_btn1)
    SuperTextView bottomBtn1;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;

    /**
     * Created once in initData over an empty list and later handed the order's goods, so the
     * RecyclerView never needs a new adapter.
     */
    private ProductAdapter adapter;
    private List<CatesGoodsBean> goodsList;
    /**
     * Replaced in initData by the intent extra, which is null when the extra is absent. It is then
     * reused as the key for payOrder and as the extra for the detail screen.
     */
    private String orderNum = "";

    /**
     * Set only in the type "1" branch of showPaySuccess. onDestroy reads it to choose between
     * PAY_SUCCESS and REFRESH_ORDER.
     */
    private boolean paySuccess = false;

    @Override
    public BasePresenter createPresenter() {
        // The casts in initData and in the confirm callbacks require the presenter to be an
        // OrderPaymentPresenter, so this must keep returning one.
        return createOrderPresenter();
    }
    @Override
    public void initImmersionBar(boolean isWhite) {
        // Ignores isWhite and always passes false to the base implementation.
        super.initImmersionBar(false);
    }

    public OrderPaymentPresenter createOrderPresenter() {
        return new OrderPaymentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huishou_confrim_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes topView the title bar so it clears the status bar, with dark status-bar icons and
        // the primary colour on the navigation bar.
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        titleTxt.setText("确认订单");
    }

    @Override
    protected void initData() {
        orderNum = getIntent().getStringExtra("ordernum");

        goodsList = new ArrayList<>();
        // Starts with an empty list so the RecyclerView can be wired up before the order arrives.
        adapter = new ProductAdapter(R.layout.item_product, goodsList);
        productRv.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter is attached before the load request that follows, so showOrderDetail finds
        // it in place.
        productRv.setAdapter(adapter);

        ((OrderPaymentPresenter) presenter).loadOrderDetail(orderNum);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showPaySuccess(String msg, String type) {
        // Only type "1" marks paySuccess and shows the success dialog. Any other type toasts msg
        // and closes at once, which makes onDestroy post REFRESH_ORDER.
        if (type.equals("1")) {
            paySuccess = true;
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setTitle("付款成功");
            confirmDialog.setContent("回收收益发放到用户我的-环保收益");
            confirmDialog.setConfirmText("继续接单");
            confirmDialog.setCancelText("查看订单");
            // The cancel side opens the order detail screen and the confirm side only closes; both
            // dismiss the dialog first.
            confirmDialog.setCancelCallback(() -> closeDialogAndOpenDetail(confirmDialog));
            confirmDialog.setConfirmCallback(() -> closeDialogAndFinish(confirmDialog));
            confirmDialog.show();
        } else {
            showToast(msg);
            finish();
        }
    }

    private void closeDialogAndFinish(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        finish();
    }

    private void closeDialogAndOpenDetail(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        // finish only schedules the close and execution carries on, so the detail activity is
        // still started with the same orderNum.
        finish();
        startActivity(new Intent(activity, HuishouOrderDetailActivity.class).putExtra("ordernum", orderNum));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paySuccess) {
            // The payload is an empty string, so subscribers can tell the outcomes apart only by
            // the event code.
            EventBus.getDefault().post(new MessageEventBase<String>(EventCodes.PAY_SUCCESS, ""));
        }else {
            EventBus.getDefault().post(new MessageEventBase<String>(EventCodes.REFRESH_ORDER, ""));
        }
    }

    @Override
    public void showOrderDetail(OrderBean orderBean) {
        orderNoTxt.setText(orderBean.ordernum);
        nameTxt.setText(orderBean.linkman);
        telTxt.setText(orderBean.tel);
        addressTxt.setText(orderBean.address);
        remarkTxt.setText(orderBean.message);
        createTimeTxt.setText(orderBean.create_time);
        jdTimeTxt.setText(orderBean.take_time);
        // Appends the yuan suffix to total; for example, a total of 12.5 shows "12.5元".
        priceTxt.setText(orderBean.total + "元");

        huishouTimeTxt.setText(orderBean.verify_time);
        qsNameTxt.setText(orderBean.linkman);

        // Swaps the empty starting list for the bean's goods; notifyDataSetChanged then redraws
        // every row.
        goodsList = orderBean.goods_list;
        adapter.setNewInstance(goodsList);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.bottom_btn, R.id.bottom_btn1})
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.bottom_btn://线下付款
                ConfirmDialog offlineDialog = new ConfirmDialog(activity);
                offlineDialog.setTitle("确认线下付款");
                offlineDialog.setContent("回收骑手线下垫付金额，在回收完成后完成订单后，以收益方式发放给骑手");
                offlineDialog.setConfirmText("确认付款");
                offlineDialog.setCancelText("取消");
                offlineDialog.setCancelCallback(() -> dismissOfflineDialog(offlineDialog));
                // Confirm sends the offline pay type "2". Cancel only closes the dialog.
                offlineDialog.setConfirmCallback(() -> confirmOfflinePay(offlineDialog));
                offlineDialog.show();
                break;
            case R.id.bottom_btn1:
                ConfirmDialog onlineDialog = new ConfirmDialog(activity);
                onlineDialog.setTitle("确认线上付款");
                onlineDialog.setContent("线上付款金额将从个人信用扣除!");
                onlineDialog.setConfirmText("确认付款");
                onlineDialog.setCancelText("取消");
                onlineDialog.setCancelCallback(() -> dismissOnlineDialog(onlineDialog));
                // Confirm sends the online pay type "1". Cancel only closes the dialog.
                onlineDialog.setConfirmCallback(() -> confirmOnlinePay(onlineDialog));
                onlineDialog.show();
                break;
        }
    }

    /**
     * Static because it touches nothing but the dialog it is given.
     */
    private static void dismissOfflineDialog(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }

    /**
     * The pay request is sent before the dialog closes; its result arrives later through
     * showPaySuccess or showError.
     */
    private void confirmOfflinePay(ConfirmDialog confirmDialog) {
        ((OrderPaymentPresenter) presenter).payOrder(orderNum, "2");
        confirmDialog.dismiss();
    }

    private static void dismissOnlineDialog(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }

    private void confirmOnlinePay(ConfirmDialog confirmDialog) {
        ((OrderPaymentPresenter) presenter).payOrder(orderNum, "1");
        confirmDialog.dismiss();
    }
}
