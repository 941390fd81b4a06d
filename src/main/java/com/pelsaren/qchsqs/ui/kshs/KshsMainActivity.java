/*
 * Builds a quick recycling order on one screen, with state shared through the fields below. The
 * presenter's create-order data is stored in orderShow, and the add buttons open a dialog where
 * the user picks a category and a goods item, then enters a quantity and a unit price. The
 * quantity can be typed or filled in from a WEIGHT_RESULT event. Each confirm or delete changes
 * selectedOrders, serialises it with Gson and sends it to calculatePrice. showPrice then closes
 * the dialog, shows the total and shows the priced lines the presenter returns in productRv. A
 * SELECT_SHOP event sets either shopId or userId. Submit needs that choice and at least one line,
 * then calls submitOrder, whose result opens the confirm screen with the order number.
 */
package com.pelsaren.qchsqs.ui.kshs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CalPriceBean;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.ChooseMdBean;
import com.pelsaren.qchsqs.bean.CreateOrderShowBean;
import com.pelsaren.qchsqs.bean.CreateOrderSubBean;
import com.pelsaren.qchsqs.bean.OrderSubBean;
import com.pelsaren.qchsqs.ui.blue_tooth.MainBluetoothActivity;
import com.pelsaren.qchsqs.ui.order.ks.KshsConfrimOrderActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.NumberUtils;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CreateOrderView, so the presenter reports back through showCreateOrder, showPrice,
 * showOrderSubmitted and showError. onMessage only receives events while the activity is
 * registered with EventBus.
 */
@EventBusEnabled
public class KshsMainActivity extends BaseActivity implements CreateOrderView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.v_img)
    RoundedImageView vImg;
    @BindView(R.id.r_view)
    ImageView rView;
    @BindView(R.id.distance_txt)
    TextView distanceTxt;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.add_btn_view)
    LinearLayout addBtnView;
    @BindView(R.id.product_rv)
    RecyclerView productRv;
    @BindView(R.id.add_btn_view1)
    LinearLayout addBtnView1;
    @BindView(R.id.remark_edit)
    EditText remarkEdit;
    @BindView(R.id.submit_btn)
    SuperTextView submitBtn;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    /**
     * A new dialog is built on every showRecoveryDialog call, so this and the view fields below
     * always refer to the most recently opened dialog.
     */
    private Dialog recoveryDialog;
    RecyclerView typeRv, typeChildRv;
    TextView cancelBtn;
    TextView unitTxt, zdTxt;
    EditText zlEdit;
    TextView unitTxt1;
    EditText djEdit;
    SuperTextView bottomBtn, bluetoothBtn;

    private CategoryTypeAdapter categoryAdapter;
    private SelectedGoodsAdapter selectedGoodsAdapter;
    private GoodsChipAdapter goodsChipAdapter;
    /**
     * After a SELECT_SHOP event exactly one of these is non-empty; the other is reset to "".
     */
    private String shopId = "", userId = "";
    /**
     * Name of the category whose goods are in currentGoods; onConfirmClick copies it into each
     * order line.
     */
    private String categoryName = "";
    /**
     * "1" only while the quantity field holds a scale weight; any edit of zlEdit, and each new
     * dialog, sets it back to "0". Sent as is_blue with each line.
     */
    private String blueFlag = "0";

    private List<CreateOrderShowBean.cateBean> categories;
    /**
     * goodsList of the selected category; the item with is_choose set is the one onConfirmClick
     * adds.
     */
    private List<CatesGoodsBean> currentGoods = new ArrayList<>();
    /**
     * Request lines sent to calculatePrice and submitOrder, with at most one entry per goods_id.
     */
    private List<OrderSubBean> selectedOrders;
    /**
     * Priced lines from the last CalPriceBean. Row positions in productRv match this list, which
     * is why onDeleteClick can index it by position.
     */
    private List<CatesGoodsBean> selectedGoods;
    /**
     * Stays null until showCreateOrder runs; until then the add buttons do nothing.
     */
    private CreateOrderShowBean orderShow;

    @Override
    public BasePresenter createPresenter() {
        // The casts of presenter to CreateOrderPresenter elsewhere in this class rely on this
        // returning a CreateOrderPresenter.
        return newPresenter();
    }

    public CreateOrderPresenter newPresenter() {
        return new CreateOrderPresenter();
    }

    @Override
    public void initImmersionBar(boolean bindNavigationBar) {
        // Passes false whatever the caller asks for.
        super.initImmersionBar(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kshs_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // titleBar(topView) keeps the header clear of the status bar; dark status bar icons suit
        // the light title area.
        ImmersionBar.with(this).titleBar(topView).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        titleTxt.setText("快速回收");
    }

    @Override
    protected void initData() {
        selectedOrders = new ArrayList<>();
        categories = new ArrayList<>();
        currentGoods = new ArrayList<>();
        selectedGoods = new ArrayList<>();
        selectedGoodsAdapter = new SelectedGoodsAdapter(R.layout.item_create_order_goods, selectedGoods);
        selectedGoodsAdapter.addChildClickViewIds(R.id.del_btn);
        // The adapter is attached to productRv only in showPrice, so the list stays blank until
        // the first price result arrives.
        productRv.setLayoutManager(new LinearLayoutManager(activity));
        // Only the del_btn child is registered above, so this listener fires only for the delete
        // button.
        selectedGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onDeleteClick(adapter, view, position);
        });
        ((CreateOrderPresenter) presenter).loadCreateOrder();
    }


    /**
     * Nothing to do here; loading starts from initData.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Maps the tapped row to its goods_id, drops the matching request lines and recalculates. The
     * refreshed rows then come back through showPrice.
     */
    private void onDeleteClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.del_btn) {
            String goods_id = selectedGoods.get(position).goods_id;
            // With no request lines nothing is sent and the rows stay as they are.
            if (selectedOrders.size() > 0) {
                FileUtils.log(selectedOrders);
                for (int i = 0; i < selectedOrders.size(); i++) {
                    if (selectedOrders.get(i).goods_id.equals(goods_id)) {
                        selectedOrders.remove(i);
                    }
                }
                ((CreateOrderPresenter) presenter).calculatePrice(new Gson().toJson(selectedOrders));
            }
        }
    }

    /***
     * 快速回收
     */
    public void showRecoveryDialog(CreateOrderShowBean orderShow) {
        // Every opening starts as a manual entry.
        blueFlag = "0";
        recoveryDialog = new Dialog(activity, R.style.mydialog);
        recoveryDialog.setContentView(R.layout.recovery_product_layout);
        typeRv = recoveryDialog.findViewById(R.id.type_rv);
        typeChildRv = recoveryDialog.findViewById(R.id.type_child_rv);
        cancelBtn = recoveryDialog.findViewById(R.id.cancel_btn);
        unitTxt = recoveryDialog.findViewById(R.id.unit_txt);
        zdTxt = recoveryDialog.findViewById(R.id.zd_txt);
        zlEdit = recoveryDialog.findViewById(R.id.zl_edit);
        unitTxt1 = recoveryDialog.findViewById(R.id.unit_txt1);
        djEdit = recoveryDialog.findViewById(R.id.dj_edit);
        bottomBtn = recoveryDialog.findViewById(R.id.bottom_btn);
        bluetoothBtn = recoveryDialog.findViewById(R.id.bluetooth_btn);
        // Typing is allowed until a scale weight arrives; onMessage then locks the field.
        zlEdit.setEnabled(true);
        zlEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including the setText done in onMessage, marks the quantity as
                // manual again; onMessage sets "1" only after its setText for this reason.
                blueFlag = "0";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This is the list held by orderShow, so is_choose flags set in the click handlers carry
        // over to the next opening; the category flags are cleared here.
        categories = orderShow.category;
        // The first category is preselected below, so all the others have to be unmarked first.
        for (CreateOrderShowBean.cateBean category : categories) {
            category.is_choose = false;
        }
        // Only preselects when the first category has at least one goods item. Otherwise no item
        // is chosen and the price fields stay empty.
        if (categories.size() > 0) {
            if (!StringUtils.isEmpty(categories.get(0).goodsList)) {
                if (categories.get(0).goodsList.size() > 0) {
                    categories.get(0).is_choose = true;
                    categoryName = categories.get(0).name;
                    currentGoods = categories.get(0).goodsList;
                    for (CatesGoodsBean goods : currentGoods) {
                        goods.is_choose = false;
                    }
                    currentGoods.get(0).is_choose = true;
                    // Prefills the guide price as an editable unit price. For example, price "1.5"
                    // and unit "斤" give the price field "1.5", the unit label "元/斤" and the guide
                    // text "平台指导价1.5元".
                    djEdit.setText(currentGoods.get(0).price);
                    unitTxt.setText(currentGoods.get(0).unit);
                    unitTxt1.setText("元/" + currentGoods.get(0).unit);
                    zdTxt.setText("平台指导价" + currentGoods.get(0).price + "元");
                }
            }
        }
        // The adapters hold the same list objects whose is_choose flags the click handlers change,
        // so notifyDataSetChanged is enough to redraw the highlight.
        categoryAdapter = new CategoryTypeAdapter(R.layout.item_order_type_limit, categories);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(activity);
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRv.setLayoutManager(categoryLayoutManager);
        typeRv.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCategorySelected(adapter, view, position);
        });
        goodsChipAdapter = new GoodsChipAdapter(R.layout.item_zdhs_cate, currentGoods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeChildRv.setLayoutManager(layoutManager);
        typeChildRv.setAdapter(goodsChipAdapter);
        goodsChipAdapter.setOnItemClickListener((adapter, view, position) -> {
            onGoodsSelected(adapter, view, position);
        });
        cancelBtn.setOnClickListener(view -> dismissDialog(view));
        bluetoothBtn.setOnClickListener(view -> onBluetoothClick(view));
        bottomBtn.setOnClickListener(view -> onConfirmClick(view));
        // The dialog only closes through the cancel button or through showPrice after a confirm.
        recoveryDialog.setCanceledOnTouchOutside(false);
        recoveryDialog.show();
        Window dialogWindow = recoveryDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog takes 95% of the screen width; for example, a 1080 px wide display gives 1026
        // px.
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        dialogWindow.setAttributes(lp);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the dialog's input
        // fields.
        recoveryDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Switches the chip list to the tapped category and selects none of its items. The price and
     * unit fields keep the previous values, and onConfirmClick rejects the entry until a chip is
     * tapped.
     */
    private void onCategorySelected(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).is_choose = false;
        }
        categories.get(position).is_choose = true;
        // The list passed in is the same one, now carrying the new is_choose flags.
        categoryAdapter.setNewInstance(categories);
        categoryAdapter.notifyDataSetChanged();
        currentGoods = categories.get(position).goodsList;
        // A category without goods shows an empty chip list instead of failing in the loops below.
        if (currentGoods == null) {
            currentGoods = new ArrayList<>();
        }
        categoryName = categories.get(position).name;
        for (int i = 0; i < currentGoods.size(); i++) {
            currentGoods.get(i).is_choose = false;
        }
        goodsChipAdapter.setNewInstance(currentGoods);
        goodsChipAdapter.notifyDataSetChanged();
    }

    /**
     * Single selection: clears every flag, marks the tapped item, then overwrites the price and
     * unit fields with that item's guide values, replacing any price the user typed.
     */
    private void onGoodsSelected(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < currentGoods.size(); i++) {
            currentGoods.get(i).is_choose = false;
        }
        currentGoods.get(position).is_choose = true;
        goodsChipAdapter.setNewInstance(currentGoods);
        goodsChipAdapter.notifyDataSetChanged();
        djEdit.setText(currentGoods.get(position).price);
        zdTxt.setText("平台指导价" + currentGoods.get(position).price + "元");
        unitTxt.setText(currentGoods.get(position).unit);
        unitTxt1.setText("元/" + currentGoods.get(position).unit);
    }

    private void dismissDialog(View view) {
        recoveryDialog.dismiss();
    }

    private void onBluetoothClick(View view) {
        // The scale screen is opened only for goods measured in 斤, the unit that onMessage
        // converts weights into.
        if (unitTxt.getText().toString().trim().equals("斤")) {
            startActivity(new Intent(activity, MainBluetoothActivity.class));
        } else {
            showToast("当前计量单位不需要称重");
        }
    }

    /**
     * Takes the chosen goods item, then checks the item, the quantity and the price, in that
     * order, showing a toast for the first one missing. It then inserts a new request line or
     * updates an existing one and recalculates. The dialog stays open until showPrice arrives.
     */
    private void onConfirmClick(View view) {
        CatesGoodsBean goodsBean = null;
        // At most one item carries is_choose, so the loop finds either that item or null.
        for (int i = 0; i < currentGoods.size(); i++) {
            if (currentGoods.get(i).is_choose) {
                goodsBean = currentGoods.get(i);
            }
        }
        if (StringUtils.isEmpty(goodsBean)) {
            showToast("请选择回收类型");
            return;
        }
        if (StringUtils.isEmpty(zlEdit.getText().toString().trim())) {
            showToast("请输入数量");
            return;
        }
        if (StringUtils.isEmpty(djEdit.getText().toString().trim())) {
            showToast("请输入单价");
            return;
        }
        // 判断数据是否已经存在
        boolean isExists = false;
        // Lines are matched by goods_id. For example, confirming the same item with 3 and then
        // with 5 leaves one line with num "5", and the category, price and is_blue are also
        // refreshed.
        if (selectedOrders.size() > 0) {
            for (int i = 0; i < selectedOrders.size(); i++) {
                if (selectedOrders.get(i).goods_id.equals(goodsBean.goods_id)) {
                    selectedOrders.get(i).goods_id = goodsBean.goods_id;
                    selectedOrders.get(i).num = zlEdit.getText().toString().trim();
                    selectedOrders.get(i).category_name = categoryName;
                    selectedOrders.get(i).is_blue = blueFlag;
                    selectedOrders.get(i).price = djEdit.getText().toString().trim();
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                selectedOrders.add(new OrderSubBean(goodsBean.goods_id, zlEdit.getText().toString().trim(), categoryName, djEdit.getText().toString().trim(), blueFlag));
            }
        } else {
            selectedOrders.add(new OrderSubBean(goodsBean.goods_id, zlEdit.getText().toString().trim(), categoryName, djEdit.getText().toString().trim(), blueFlag));
        }
       ((CreateOrderPresenter) presenter).calculatePrice(new Gson().toJson(selectedOrders));
    }

    /**
     * Shows the server-priced lines: the line total, the category name joined with the goods name,
     * the quantity with its unit and the unit price per unit.
     */
    public class SelectedGoodsAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {
        public SelectedGoodsAdapter(int layoutResId, List<CatesGoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
            helper.setText(R.id.price_txt, "￥" + item.total_price);
            helper.setText(R.id.name_txt, item.category_name + item.name);
            helper.setText(R.id.zl_txt, item.num + item.unit);
            helper.setText(R.id.dj_txt, item.price + "/" + item.unit);
        }
    }

    /**
     * A selected category shows its underline view and the highlight text colour; the others hide
     * it and use black text.
     */
    public class CategoryTypeAdapter extends BaseQuickAdapter<CreateOrderShowBean.cateBean, BaseViewHolder> {
        public CategoryTypeAdapter(int layoutResId, List<CreateOrderShowBean.cateBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CreateOrderShowBean.cateBean item) {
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
     * A selected goods chip gets the filled background with white text; the others get the plain
     * background with black text.
     */
    public class GoodsChipAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {
        public GoodsChipAdapter(int layoutResId, List<CatesGoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
            helper.setText(R.id.name_txt, item.name);
            if (item.is_choose) {
                helper.setBackgroundResource(R.id.name_txt, R.drawable.tfl_item_bg1);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                helper.setBackgroundResource(R.id.name_txt, R.drawable.tfl_item_bg);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.text_black));
            }
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showOrderSubmitted(CreateOrderSubBean subBean) {
        Intent intent = new Intent(activity, KshsConfrimOrderActivity.class);
        // The confirm screen reads the new order through the "ordernum" extra.
        intent.putExtra("ordernum", subBean.ordernum);
        startActivity(intent);
    }

    @Override
    public void showCreateOrder(CreateOrderShowBean showBean) {
        // Only stores the data; the dialog opens when an add button is tapped.
        orderShow = showBean;
    }

    @Override
    public void showPrice(CalPriceBean bean) {
        // Covers both the confirm path, where the dialog is open, and the delete path, where the
        // dialog may never have been created.
        if (recoveryDialog != null) {
            recoveryDialog.dismiss();
        }
        priceTxt.setText("￥"+bean.total_price);
        // Both branches replace the rows with bean.list. Only a non-empty result swaps the first
        // add button for the list and the second add button; an empty one leaves the visibility as
        // it was.
        if (bean.list.size() > 0) {
            addBtnView.setVisibility(View.GONE);
            productRv.setVisibility(View.VISIBLE);
            addBtnView1.setVisibility(View.VISIBLE);
            selectedGoods = bean.list;
            productRv.setAdapter(selectedGoodsAdapter);
            selectedGoodsAdapter.setNewInstance(selectedGoods);
            selectedGoodsAdapter.notifyDataSetChanged();
        } else {
            selectedGoods = bean.list;
            productRv.setAdapter(selectedGoodsAdapter);
            selectedGoodsAdapter.setNewInstance(selectedGoods);
            selectedGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase eventBase) {
        // Showing view1 in place of view2 also marks a target as chosen, and the submit check
        // relies on this.
        if (eventBase.code == EventCodes.SELECT_SHOP) {
            view2.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            ChooseMdBean.listEntity entity = (ChooseMdBean.listEntity) eventBase.data;
            // A "shop" entry fills shopId from shop_id; any other type fills userId from id and
            // shows username.
            if (entity.type.equals("shop")) {
                nameTxt.setText(entity.name);
                addressTxt.setText(entity.address);
                loadImage(entity.thumb_url, vImg);
                shopId = entity.shop_id;
                userId = "";
            } else {
                nameTxt.setText(entity.username);
                addressTxt.setText(entity.address);
                loadImage(entity.thumb_url, vImg);
                userId = entity.id;
                shopId = "";
            }
        } else if (eventBase.code == EventCodes.FINISH) {
            finish();
        } else if (eventBase.code == EventCodes.WEIGHT_RESULT) {
            // Converts kilograms to the 斤 shown in the dialog by doubling, then scaling to two
            // decimals. For example, "1.234" becomes "2.468" and is then cut to two decimal
            // places.
            String weight = (String) eventBase.data;// kg
            // Weights that arrive while the dialog is closed are ignored.
            if (recoveryDialog.isShowing()) {
                weight = NumberUtils.multiply(weight, "2");
                weight = NumberUtils.scale(weight, 2);
                zlEdit.setText(weight);// 斤
                // Locks the scale reading so it cannot be edited. The next dialog inflates a new,
                // enabled field.
                zlEdit.setEnabled(false);
                blueFlag = "1";
            }

        }
    }

    /**
     * Bound through the generated binding class, which routes the five ids here.
     */
    @OnClick({R.id.add_btn_view, R.id.add_btn_view1, R.id.submit_btn, R.id.view2, R.id.view1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn_view:
                // Before the goods have arrived there is nothing to choose from yet.
                if (orderShow == null) {
                    return;
                }
                // A missing or empty category list shows the hint to add products in category
                // management first.
                if (StringUtils.isEmpty(orderShow.category)) {
                    showToast("您还没有添加回收产品，请前往我的-品类管理中添加。");
                    return;
                }
                if (orderShow.category.size() > 0) {
                    showRecoveryDialog(orderShow);
                } else {
                    showToast("您还没有添加回收产品，请前往我的-品类管理中添加。");
                }
                break;
            case R.id.add_btn_view1:
                // Before the goods have arrived there is nothing to choose from yet.
                if (orderShow == null) {
                    return;
                }
                if (StringUtils.isEmpty(orderShow.category)) {
                    showToast("您还没有添加回收产品，请前往我的-品类管理中添加。");
                    return;
                }
                if (orderShow.category.size() > 0) {
                    showRecoveryDialog(orderShow);
                } else {
                    showToast("您还没有添加回收产品，请前往我的-品类管理中添加。");
                }
                break;
            case R.id.submit_btn:
                // view1 becomes visible only in the SELECT_SHOP handler, so this checks that a
                // shop or collector was picked.
                if (!view1.isShown()) {
                    showToast("请选择门店或专职回收员");
                    return;
                }
                // selectedOrders holds the lines that have been confirmed but not yet deleted.
                if (selectedOrders.size() == 0) {
                    showToast("请添加您要回收的物品信息");
                    return;
                }
                ((CreateOrderPresenter) presenter).submitOrder(new Gson().toJson(selectedOrders), userId, shopId, remarkEdit.getText().toString().trim());
                break;
            // Both the placeholder view and the chosen-target view open the chooser, so the choice
            // can be changed.
            case R.id.view2:
                startActivity(new Intent(activity, ChooseMdActivity.class));
                break;
            case R.id.view1:
                startActivity(new Intent(activity, ChooseMdActivity.class));
                break;
        }
    }

}
