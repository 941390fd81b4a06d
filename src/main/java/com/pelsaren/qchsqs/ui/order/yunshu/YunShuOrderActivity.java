/*
 * Runs the transport-order screen. It reads the order ids from the launching intent, asks
 * YunshuPresenter for the order's goods, stations and totals, and shows the goods and stations in
 * two lists. Every returned good starts selected and the first station starts chosen. Toggling a
 * good rebuilds a comma-terminated id string and requests a new price, while choosing a station
 * keeps a single selection. The bottom button checks that both choices exist before it submits.
 * EventBus messages either put a newly added station at the top and select it, or reload the whole
 * order.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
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
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.HszBean;
import com.pelsaren.qchsqs.bean.YunshuJisuanBean;
import com.pelsaren.qchsqs.bean.YunshuOrderShowBean;
import com.pelsaren.qchsqs.ui.kshs.AddMtActivity;
import com.pelsaren.qchsqs.ui.mine.swtz.HszDetailActivity;
import com.pelsaren.qchsqs.ui.mine.yjfk.MyYijianFankuiActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements YunshuView, so the presenter's results land in showOrderInfo, showPrice,
 * onSubmitSuccess and showError.
 */
@EventBusEnabled
public class YunShuOrderActivity extends BaseActivity implements YunshuView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.order_no_txt)
    TextView orderNoTxt;
    @BindView(R.id.product_rv)
    RecyclerView productRv;
    @BindView(R.id.order_btn)
    TextView orderBtn;
    @BindView(R.id.huishouzhan_rv)
    RecyclerView huishouzhanRv;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.more_btn)
    TextView moreBtn;

    private ProductAdapter productAdapter;
    private RecycleAdapter recycleAdapter;
    /**
     * Raw value of the order_ids extra, sent unchanged with every load and submit request.
     */
    private String orderIds = "";
    /**
     * Ids of the checked goods, each followed by a comma, e.g. "3,7,". Empty means nothing is
     * selected and blocks submission.
     */
    private String selectedIds = "";
    /**
     * Id of the single chosen station; empty blocks submission.
     */
    private String selectedRecycleId = "";
    /**
     * This is the same list object the adapter displays. The click handlers index into it by
     * adapter position, so whenever the reference is swapped, the adapter must be given the new
     * list too.
     */
    private List<HszBean> recycleList;
    private List<CatesGoodsBean> goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yunshu_order;
    }

    @Override
    public YunshuPresenter createPresenter() {
        return new YunshuPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("运输订单");
    }

    @Override
    protected void initData() {
        orderIds = getIntent().getStringExtra("order_ids");
        // Empty lists let the adapters exist before data arrives; showOrderInfo later replaces
        // both references.
        recycleList = new ArrayList<>();
        goodsList = new ArrayList<>();
        productAdapter = new ProductAdapter(R.layout.item_yushu_product, goodsList);
        // Only address_btn in a product row reports child clicks, so the listener below sees just
        // that id.
        productAdapter.addChildClickViewIds(R.id.address_btn);
        productRv.setLayoutManager(new LinearLayoutManager(activity));
        productRv.setAdapter(productAdapter);
        productAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.address_btn:
                    if (goodsList.get(i).is_choose) {
                        goodsList.get(i).is_choose = false;
                    } else {
                        goodsList.get(i).is_choose = true;
                    }
                    productAdapter.setNewInstance(goodsList);
                    productAdapter.notifyDataSetChanged();
                    // selectedIds is rebuilt from scratch over the whole list in list order, not
                    // patched. With ids 3, 7 and 9 all checked, unchecking 7 yields "3,9,". A new
                    // price is then requested for that string, even when it has become empty.
                    selectedIds = "";
                    for (int j = 0; j < goodsList.size(); j++) {
                        if (goodsList.get(j).is_choose) {
                            selectedIds += (goodsList.get(j).ids + ",");
                        }
                    }
                    ((YunshuPresenter) presenter).loadGoodsPrice(selectedIds);
                    break;
            }
        });
        recycleAdapter = new RecycleAdapter(R.layout.item_huishouzhan, recycleList);
        huishouzhanRv.setLayoutManager(new LinearLayoutManager(activity));
        // Four child views report clicks, and each case below decides by view id what a tap on a
        // station row does.
        recycleAdapter.addChildClickViewIds(R.id.cb_view, R.id.address_btn, R.id.fk_btn,R.id.r_view);
        huishouzhanRv.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            switch (view.getId()) {
                case R.id.cb_view:
                    // The trailing placeholder row has id "0" and cannot be chosen. Any other row
                    // becomes the only selected station: all flags are cleared first, so exactly
                    // one stays true.
                    if (!recycleList.get(i).id.equals("0")) {
                        for (int j = 0; j < recycleList.size(); j++) {
                            recycleList.get(j).is_choose = false;
                        }
                        recycleList.get(i).is_choose = true;
                        selectedRecycleId = recycleList.get(i).id;
                        recycleAdapter.setNewInstance(recycleList);
                        recycleAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.fk_btn:
                    //反馈
                    startActivity(new Intent(activity, MyYijianFankuiActivity.class).putExtra("hs_id",recycleList.get(i).id).putExtra("type",1));
                    break;
                // address_btn only acts on the placeholder row, where it opens AddMtActivity with
                // type 3; on a real station the tap does nothing.
                case R.id.address_btn:
                    //添加回收站
                    if (recycleList.get(i).id.equals("0")) {
                        startActivity(new Intent(activity, AddMtActivity.class).putExtra("type", 3));
                    }
                    break;
                // Tapping the row itself opens that station's detail screen by its id.
                case R.id.r_view:
                    startActivity(new Intent(activity, HszDetailActivity.class).putExtra("id",recycleList.get(i).id));
                    break;
            }
        });
        ((YunshuPresenter) presenter).loadTransportInfo(orderIds, MyApplication.getLat(), MyApplication.getLng());
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        // finish only schedules the activity's closing, so the event below is still posted.
        showToast(msg);
        finish();
        EventBus.getDefault().post(new MessageEventBase(EventCodes.TRANSPORT_ORDER_SUBMITTED, ""));
    }

    @Override
    public void showOrderInfo(YunshuOrderShowBean bean) {
        // Replaces the list reference. Every returned item starts checked, and selectedIds is
        // rebuilt from their ids.
        goodsList = bean.goods_list;
        selectedIds = "";
        // With an empty goods list selectedIds stays empty, so the bottom button only shows the
        // select-products toast.
        if (goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).is_choose = true;
                selectedIds += (goodsList.get(i).ids + ",");
            }
        }
        // The adapter is given the new list object so its positions match goodsList for the click
        // handler.
        productAdapter.setNewInstance(goodsList);
        productAdapter.notifyDataSetChanged();

        recycleList = bean.recycle_list;
        // Only the first returned station is preselected. This happens before the placeholder is
        // appended, so the placeholder is never the default.
        if (recycleList.size() > 0) {
            recycleList.get(0).is_choose = true;
            selectedRecycleId = recycleList.get(0).id;
        }
        //末尾的占位项（id 为 "0"）用于添加回收站
        recycleList.add(new HszBean("0", "没有合适的回收站可自己找回收站回收", "添加回收站", false));
        recycleAdapter.setNewInstance(recycleList);
        recycleAdapter.notifyDataSetChanged();
        // num is placed into the sentence as received, and total_price is shown with the yuan
        // suffix.
        orderBtn.setText("该订单包含" + bean.num + "个子订单");
        priceTxt.setText(bean.total_price + "元");
    }

    @OnClick({R.id.bottom_btn, R.id.more_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_btn:
                // Goods are checked before the station, so when neither is chosen only the goods
                // toast appears.
                if (selectedIds.length() == 0) {
                    showToast("请选择运输产品");
                    return;
                }

                if (StringUtils.isEmpty(selectedRecycleId)) {
                    showToast("请选择回收站");
                    return;
                }
                ((YunshuPresenter) presenter).submitTransport(orderIds, selectedIds, selectedRecycleId);
                break;
            case R.id.more_btn:
                startActivity(new Intent(activity, NearbyHszActivity.class));
                break;
        }
    }

    /**
     * Runs on the main thread, so the adapters can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase message) {
        if (message.code == EventCodes.RECYCLE_STATION_ADDED) {
            // The event's data must be an HszBean; the cast fails otherwise.
            HszBean hszBean = (HszBean) message.data;
            FileUtils.log("1111" + recycleList);
            FileUtils.log("22222" + hszBean);
            // Inserting at index 0 keeps the placeholder at the end and puts the new station where
            // the code below selects it.
            recycleList.add(0, hszBean);
            FileUtils.log("33333" + recycleList);
            for (int j = 0; j < recycleList.size(); j++) {
                recycleList.get(j).is_choose = false;
            }
            recycleList.get(0).is_choose = true;
            selectedRecycleId = recycleList.get(0).id;
            recycleAdapter.setNewInstance(recycleList);
            recycleAdapter.notifyDataSetChanged();
        } else if (message.code == EventCodes.TRANSPORT_INFO_REFRESH) {
            ((YunshuPresenter) presenter).loadTransportInfo(orderIds, MyApplication.getLat(), MyApplication.getLng());
        }
    }

    @Override
    public void showPrice(YunshuJisuanBean bean) {
        // Overwrites the total set by showOrderInfo with the server's recalculated sum for the
        // current selection.
        priceTxt.setText(bean.total + "元");
    }


    /**
     * Binds a good's name, quantity text and checkbox. The checkbox is set from is_choose, while
     * selection changes go through the address_btn click handler.
     */
    public class ProductAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {

        public ProductAdapter(int layoutResId, List<CatesGoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CatesGoodsBean cateGoodBean) {
            baseViewHolder.setText(R.id.name_txt, cateGoodBean.name);
            // num and unit are joined without a space, e.g. 5 and kg show as 5kg.
            baseViewHolder.setText(R.id.zl_txt, cateGoodBean.num + cateGoodBean.unit);
            CheckBox checkBox = baseViewHolder.getView(R.id.cb);
            checkBox.setChecked(cateGoodBean.is_choose);
        }
    }

    /**
     * Binds a station row. The placeholder hides its checkbox area, matching the click handler
     * that ignores cb_view for id "0".
     */
    public class RecycleAdapter extends BaseQuickAdapter<HszBean, BaseViewHolder> {

        public RecycleAdapter(int layoutResId, List<HszBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HszBean recycleBean) {
            baseViewHolder.setText(R.id.name_txt, recycleBean.name);
            baseViewHolder.setText(R.id.address_txt, recycleBean.address);
            baseViewHolder.setText(R.id.distance_txt, recycleBean.distance);
            if (recycleBean.id.equals("0")) {
                baseViewHolder.setVisible(R.id.cb_view, false);
            } else {
                baseViewHolder.setVisible(R.id.cb_view, true);
                // The checked state is set on every bind because RecyclerView reuses row views.
                CheckBox checkBox = baseViewHolder.getView(R.id.cb);
                checkBox.setChecked(recycleBean.is_choose);
            }
        }
    }
}
