/*
 * Shows a recycling-station order for confirmation and lets the user pay for it through a WeChat
 * mini program. On every resume the presenter fetches the order by the number taken from the
 * intent, and showOrder fills the totals, the station, the sub-order count and the goods list.
 * showOrder also stores is_pay in payStatus, and the bottom buttons branch on that value. The pay
 * button asks the presenter for payment parameters, and showPay turns them into a mini-program
 * launch. EventBus carries CONFIRM_ORDER_BACK out when the screen is left, and a
 * CLOSE_CONFIRM_ORDER event from elsewhere closes it.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.HeshiHuishouZhanBean;
import com.pelsaren.qchsqs.bean.UniPay;
import com.pelsaren.qchsqs.ui.mine.swtz.InvitationActivity;
import com.pelsaren.qchsqs.ui.order.yunshu.PiciOrderDetailActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class HuiShouZhanConfrimOrderActivity extends BaseActivity implements OrderDetailView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.huishou_rv)
    RecyclerView huishouRv;
    @BindView(R.id.shouyi_txt)
    TextView shouyiTxt;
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
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_btn1)
    SuperTextView bottomBtn1;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    /**
     * Order number read from the "ordernum" extra in initData. It is sent with every presenter
     * call and forwarded to the screens opened from here.
     */
    private String orderNum = "";
    /**
     * Replaced wholesale by the server list in showOrder rather than modified in place.
     */
    private List<CatesGoodsBean> catesGoodsList;
    private ProductAdapter adapter;
    private IWXAPI wxApi;
    /**
     * Copy of is_pay from the last loaded order, where 0 means unpaid and any value above 0 means
     * paid. onClick reads it so it can branch without another request.
     */
    private int payStatus= 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huishouzhan_confrim_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("确认订单");
    }

    @Override
    protected void initData() {
        orderNum = getIntent().getStringExtra("ordernum");
        catesGoodsList = new ArrayList<>();
        // The adapter must exist before the first showOrder arrives, because showOrder hands it
        // the new list.
        adapter  = new ProductAdapter(R.layout.item_product1,catesGoodsList);
        huishouRv.setLayoutManager(new LinearLayoutManager(activity));
        huishouRv.setAdapter(adapter);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ((OrderDetailPresenter)presenter).loadOrderDetail(orderNum);
    }
    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }


    @Override
    public void showOrder(HeshiHuishouZhanBean orderBean) {
        shouyiTxt.setText(orderBean.profit_total + "元");
        // A paid order (is_pay 1, for example) relabels bottomBtn1 and hides the pay button. An
        // unpaid order (is_pay 0) shows both buttons.
        if(orderBean.is_pay>0){
            bottomBtn1.setText("已支付");
            bottomBtn.setVisibility(View.GONE);
        }else {
            bottomBtn1.setText("线上支付");
            bottomBtn.setVisibility(View.VISIBLE);
        }
        payStatus = orderBean.is_pay;
        priceTxt.setText(orderBean.recycle_total+"元");
        nameTxt.setText(orderBean.recycle.name);
        addressTxt.setText(orderBean.recycle.address);
        // For example, children_order_num 3 produces "该订单包含3个子订单".
        orderBtn.setText("该订单包含"+orderBean.children_order_num+"个子订单");
        // setList gives the adapter the new list, and notifyDataSetChanged then redraws every row.
        catesGoodsList  = orderBean.goods_list;
        adapter.setList(catesGoodsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showPay(UniPay pay) {
        // The mini-program path carries rc_result as raw JSON in the query. For example, path
        // "pages/pay" with rc_result {"a":1} gives pages/pay?rc_result={"a":1}.
        String path = pay.path+"?rc_result="+new Gson().toJson(pay.rc_result);
        FileUtils.log(path);
        payByMiniProgram(pay.version_type,path,pay.original_id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed so that listeners learn this screen is closing.
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.CONFIRM_ORDER_BACK, ""));
    }

    @OnClick({R.id.bottom_btn, R.id.bottom_btn1, R.id.order_btn, R.id.add_view, R.id.address_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only requests the payment parameters; the launch itself happens when showPay is
            // called back.
            case R.id.bottom_btn:
                ((OrderDetailPresenter)presenter).loadPay(orderNum);
                break;
            case R.id.bottom_btn1:
                // bottomBtn1 has two roles. On a paid order it closes the screen and posts the
                // same event as back. On an unpaid order it opens InvitationActivity with type "4"
                // and the order number.
                if(payStatus > 0){
                    finish();
                    EventBus.getDefault().post(new MessageEventBase<>(EventCodes.CONFIRM_ORDER_BACK, ""));
                }else {
                    startActivity(new Intent(activity, InvitationActivity.class).putExtra("type","4").putExtra("ordernum",orderNum));
                }
                break;
            case R.id.order_btn:
                startActivity(new Intent(activity,PiciOrderDetailActivity.class).putExtra("ordernum",orderNum));

                break;
        }
    }

    /**
     * Creates and registers a fresh WeChat API instance on every call, then builds the launch
     * request. versionType 1 selects preview and 2 selects release, while any other value leaves
     * miniprogramType unassigned. Any exception is caught and shown as a toast instead of crashing
     * the screen.
     */
    private void payByMiniProgram(int versionType, String path, String rawId) {
        try {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = rawId; // 填小程序原始id
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            if (versionType == 1) {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
            } else if (versionType == 2) {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            }

            // The return value of sendReq is not checked, so a failed hand-off to WeChat shows
            // nothing.
            wxApi.sendReq(req);
        } catch (Exception e) {
            showToast("支付异常，请联系管理员");
        }
    }

    /**
     * Delivered on the main thread so that finish runs on the UI thread. Event codes other than
     * CLOSE_CONFIRM_ORDER are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase event) {
        if (event.code == EventCodes.CLOSE_CONFIRM_ORDER) {
            finish();
        }
    }

    /**
     * Binds each CatesGoodsBean into one item_product1 row.
     */
    public class ProductAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {

        public ProductAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
        helper.setText(R.id.price_txt,"￥"+item.total_price);
        helper.setText(R.id.name_txt,item.category_name+"-"+item.name);
        // Quantity and unit are concatenated without a space. For example, recycle_num 12.5 with
        // unit "kg" shows "12.5kg", and unit_price 2 shows "2元/kg".
        helper.setText(R.id.zl_txt,item.recycle_num+item.unit);
        helper.setText(R.id.dj_txt,item.unit_price+"元/"+item.unit);

        }
    }

}
