/*
 * Shows a recycling order read-only and closes from its bottom button. initData reads the
 * "ordernum" extra, sets up an empty product list and asks OrderDetailPresenter for the order.
 * showOrderDetail then fills the views and shows or hides the status-dependent block according to
 * order_status. Every time the screen is destroyed it posts REFRESH_ORDER on EventBus.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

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
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.MessageEventBase;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HuishouOrderDetailActivity extends BaseActivity implements OrderDetailView {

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
    @BindView(R.id.pay_txt_txt)
    TextView payTxtTxt;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.view1)
    LinearLayout view1;

    private ProductAdapter adapter;
    private List<CatesGoodsBean> goodsList;
    /**
     * Replaced in initData by the intent extra, which is null when that extra is absent.
     */
    private String orderNum = "";

    @Override
    public BasePresenter createPresenter() {
        // initData casts presenter to OrderDetailPresenter, so this must keep returning one.
        return createDetailPresenter();
    }

    @Override
    public void initImmersionBar(boolean isWhite) {
        // Ignores isWhite and always passes false to the base implementation.
        super.initImmersionBar(false);
    }

    public OrderDetailPresenter createDetailPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huishou_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes topView the title bar so it clears the status bar, with dark status-bar icons.
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        titleTxt.setText("订单详情");
    }

    @Override
    protected void initData() {
        orderNum = getIntent().getStringExtra("ordernum");

        goodsList = new ArrayList<>();
        // Starts empty so the list can be attached before the order loads.
        adapter = new ProductAdapter(R.layout.item_product, goodsList);
        productRv.setLayoutManager(new LinearLayoutManager(activity));

        // Attached before the load request that follows, so showOrderDetail always finds the
        // adapter in place.
        productRv.setAdapter(adapter);

        ((OrderDetailPresenter) presenter).loadOrderDetail(orderNum);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every exit, whatever happened on the screen, so no outcome needs tracking
        // here.
        EventBus.getDefault().post(new MessageEventBase<String>(EventCodes.REFRESH_ORDER, ""));

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showOrderDetail(OrderBean orderBean) {
        // Replaces the empty starting list; notifyDataSetChanged then redraws every row.
        goodsList = orderBean.goods_list;
        adapter.setNewInstance(goodsList);
        adapter.notifyDataSetChanged();

        orderNoTxt.setText(orderBean.ordernum);
        nameTxt.setText(orderBean.linkman);
        telTxt.setText(orderBean.tel);
        // Appends the yuan suffix; for example, a total of 30 shows "30元".
        priceTxt.setText(orderBean.total + "元");
        addressTxt.setText(orderBean.address);
        remarkTxt.setText(orderBean.message);
        createTimeTxt.setText(orderBean.create_time);

        // Status 1 hides view1 and bottomView, and status 3 shows them and fills the take and
        // verify times, rider name and payment text. Any other status changes neither the
        // visibility nor those four fields, so they keep their layout defaults.
        if (orderBean.order_status == 1) {
            view1.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        } else if (orderBean.order_status == 3) {
            view1.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            jdTimeTxt.setText(orderBean.take_time);
            huishouTimeTxt.setText(orderBean.verify_time);
            qsNameTxt.setText(orderBean.linkman);
            payTxtTxt.setText(orderBean.pay_str);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }


    @OnClick(R.id.bottom_btn)
    public void onClick() {
        finish();
    }
}
