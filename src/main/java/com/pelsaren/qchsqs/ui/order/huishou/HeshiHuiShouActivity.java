/*
 * Screen for checking the goods of one recycling order, named by the "ordernum" extra. initData
 * asks the presenter for the order, and showVerifyOrder fills the list and the total. Tapping a
 * row's controls fetches that line's goods, and showOrderGoods opens a dialog where category,
 * product, quantity and unit price can be changed. The quantity can also come from a Bluetooth
 * scale over EventBus. A successful update dismisses the dialog and reloads the order; the bottom
 * button confirms the whole order and moves on to the confirmation screen.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.HeshiHuishouBean;
import com.pelsaren.qchsqs.bean.HeshiHuishouGoodsBean;
import com.pelsaren.qchsqs.ui.blue_tooth.MainBluetoothActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class HeshiHuiShouActivity extends BaseActivity implements HeshiHuishouView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.huishou_rv)
    RecyclerView huishouRv;
    @BindView(R.id.price_txt)
    TextView priceTxt;
    @BindView(R.id.bottom_btn1)
    SuperTextView bottomBtn1;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    /**
     * Order number from the "ordernum" extra; every load and confirm call sends it.
     */
    private String orderNum = "";

    /**
     * Id of the order line being edited, taken from the last showOrderGoods reply and sent by
     * onSubmitClick.
     */
    private String goodsId = "";

    private GoodsAdapter goodsAdapter;

    /**
     * Rows of the main list; showVerifyOrder swaps in the server's list, and row taps index into
     * whichever list is current.
     */
    private List<CatesGoodsBean> goodsList;

    /**
     * A new dialog is built on each showRecoveryDialog call, and the dialog view fields below are
     * rebound to its views each time.
     */
    private Dialog recoveryDialog;
    RecyclerView typeRecycler, typeChildRecycler;

    private CategoryAdapter categoryAdapter;
    private ChildGoodsAdapter childGoodsAdapter;

    /**
     * Categories and the chosen category's products; both are the reply's own lists, and their
     * is_choose flags are set in place to drive the adapters' highlighting.
     */
    private List<HeshiHuishouGoodsBean.cateBean> categories;
    private List<CatesGoodsBean> childGoods;

    /**
     * The order line's goods from the last showOrderGoods reply, used to preselect the category
     * and product in the dialog.
     */
    private CatesGoodsBean selectedGoods;

    TextView cancelBtn, unitTxt, zdTxt, priceUnitTxt;

    SuperTextView bluetoothBtn, submitBtn;

    EditText weightEdit, priceEdit;

    /**
     * Sent with each update: "1" when the quantity came from the scale, "0" after the dialog opens
     * or whenever the quantity text changes.
     */
    private String weightFlag="0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heshi_huishou;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("核实回收产品");
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        categories = new ArrayList<>();
        childGoods = new ArrayList<>();
        orderNum = getIntent().getStringExtra("ordernum");
        goodsAdapter = new GoodsAdapter(R.layout.item_heshi_huishou, goodsList);
        // Registering these ids makes taps on those row views reach onGoodsChildClick; taps
        // elsewhere on a row do nothing.
        goodsAdapter.addChildClickViewIds(R.id.add_btn, R.id.subtract_btn, R.id.type_txt, R.id.j_edit);
        huishouRv.setLayoutManager(new LinearLayoutManager(activity));
        huishouRv.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> onGoodsChildClick(adapter, view, position));
        ((HeshishouVerifyPresenter) presenter).loadVerifyOrder(orderNum);
    }

    private void onGoodsChildClick(BaseQuickAdapter adapter, View view, int position) {
        // All four controls do the same thing: load the tapped line's goods by its id, and the
        // reply opens the edit dialog through showOrderGoods.
        switch (view.getId()) {
            case R.id.add_btn:
                ((HeshishouVerifyPresenter) presenter).loadOrderGoods(goodsList.get(position).id);
                break;
            case R.id.subtract_btn:
                ((HeshishouVerifyPresenter) presenter).loadOrderGoods(goodsList.get(position).id);
                break;
            case R.id.j_edit:
                ((HeshishouVerifyPresenter) presenter).loadOrderGoods(goodsList.get(position).id);
                break;
            case R.id.type_txt:
                ((HeshishouVerifyPresenter) presenter).loadOrderGoods(goodsList.get(position).id);
                break;
        }
    }

    @Override
    public void showError(String info) {
        showToast(info);
    }

    @Override
    public void showConfirmSuccess(String info) {
        showToast(info);
        // The next screen gets the same order number, and this one finishes so it is no longer on
        // the back stack.
        startActivity(new Intent(activity, HuishouConfrimOrderActivity.class).putExtra("ordernum", orderNum));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each time this screen is destroyed, subscribers get this event with an empty payload.
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.HESHI_HUISHOU_CLOSED, ""));
    }

    @Override
    public void showGoodsUpdated(String info) {
        showToast(info);
        // Dismisses the dialog if one was built, then reloads the order so the list and total
        // reflect the updated line.
        if (recoveryDialog != null) {
            recoveryDialog.dismiss();
        }
        ((HeshishouVerifyPresenter) presenter).loadVerifyOrder(orderNum);
    }

    public void showRecoveryDialog(HeshiHuishouGoodsBean body) {
        // Resetting the flag first keeps a scale reading from an earlier dialog from carrying over
        // to this one.
        weightFlag = "0";
        recoveryDialog = new Dialog(activity, R.style.mydialog);
        recoveryDialog.setContentView(R.layout.recovery_product_layout);
        typeRecycler = recoveryDialog.findViewById(R.id.type_rv);
        typeChildRecycler = recoveryDialog.findViewById(R.id.type_child_rv);
        cancelBtn = recoveryDialog.findViewById(R.id.cancel_btn);
        unitTxt = recoveryDialog.findViewById(R.id.unit_txt);
        zdTxt = recoveryDialog.findViewById(R.id.zd_txt);
        zdTxt.setVisibility(View.GONE);
        bluetoothBtn = recoveryDialog.findViewById(R.id.bluetooth_btn);
        weightEdit = recoveryDialog.findViewById(R.id.zl_edit);
        priceUnitTxt = recoveryDialog.findViewById(R.id.unit_txt1);
        priceEdit = recoveryDialog.findViewById(R.id.dj_edit);
        submitBtn = recoveryDialog.findViewById(R.id.bottom_btn);
        // The field starts editable; onMessage disables it once a scale reading is filled in.
        weightEdit.setEnabled(true);
        // Any change to the quantity text, including one made by setText, resets the flag to "0",
        // which is why onMessage sets "1" only after writing the reading.
        weightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                weightFlag = "0";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks the category whose id matches the order line's goods and takes its product list.
        // If none matches, childGoods keeps its previous list, which for the first dialog is the
        // empty list from initData.
        categories = body.category;
        for (int x = 0; x < categories.size(); x++) {
            if (selectedGoods.category_id.equals(categories.get(x).category_id)) {
                categories.get(x).is_choose = true;
                childGoods = categories.get(x).goodsList;
            } else {
                categories.get(x).is_choose = false;
            }
        }
        // Marks the matching product, copies the order line's quantity, unit price and unit onto
        // it, and shows them in the dialog. For example, a line with unit "斤" shows "元/斤" as the
        // price unit.
        for (int y = 0; y < childGoods.size(); y++) {
            if (selectedGoods.goods_id.equals(childGoods.get(y).goods_id)) {
                childGoods.get(y).is_choose = true;
                childGoods.get(y).num = selectedGoods.num;
                childGoods.get(y).unit_price = selectedGoods.unit_price;
                childGoods.get(y).unit = selectedGoods.unit;
                priceEdit.setText(childGoods.get(y).unit_price);
                weightEdit.setText(childGoods.get(y).num);
                unitTxt.setText(childGoods.get(y).unit);
                priceUnitTxt.setText("元/" + childGoods.get(y).unit);
            } else {
                childGoods.get(y).is_choose = false;
            }
        }
        // Both lists scroll horizontally and highlight from the is_choose flags set above.
        categoryAdapter = new CategoryAdapter(R.layout.item_order_type_limit, categories);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(activity);
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecycler.setLayoutManager(categoryLayoutManager);
        typeRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onCategoryClick(adapter, view, position));

        FileUtils.log(childGoods);

        childGoodsAdapter = new ChildGoodsAdapter(R.layout.item_zdhs_cate, childGoods);
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(activity);
        goodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeChildRecycler.setLayoutManager(goodsLayoutManager);
        typeChildRecycler.setAdapter(childGoodsAdapter);
        childGoodsAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsClick(adapter, view, position));

        cancelBtn.setOnClickListener(view -> onCancelClick(view));
        bluetoothBtn.setOnClickListener(view -> onBluetoothClick(view));
        submitBtn.setOnClickListener(view -> onSubmitClick(view));
        // Touches outside the dialog do not close it; the cancel button dismisses it.
        recoveryDialog.setCanceledOnTouchOutside(false);
        recoveryDialog.show();
        Window window = recoveryDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 95% of the screen width in pixels, truncated to int; a 1080 px screen gives
        // 1026 px.
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        window.setAttributes(lp);
        // Clearing this flag lets the dialog's edit fields bring up the soft keyboard.
        recoveryDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        // Switching category clears every category flag, marks the tapped one, and shows its
        // products with none chosen, so onSubmitClick asks for a product again until one is
        // tapped. The quantity and price fields keep their old text.
        for (int x = 0; x < categories.size(); x++) {
            categories.get(x).is_choose = false;
        }
        categories.get(position).is_choose = true;
        categoryAdapter.setNewInstance(categories);
        categoryAdapter.notifyDataSetChanged();
        childGoods = categories.get(position).goodsList;
        for (int y = 0; y < childGoods.size(); y++) {
            childGoods.get(y).is_choose = false;
        }
        childGoodsAdapter.setNewInstance(childGoods);
        childGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Only one product stays chosen, which onSubmitClick relies on when it looks for the chosen one.
     */
    private void onGoodsClick(BaseQuickAdapter adapter, View view, int position) {
        for (int y = 0; y < childGoods.size(); y++) {
            childGoods.get(y).is_choose = false;
        }
        childGoods.get(position).is_choose = true;
        childGoodsAdapter.setNewInstance(childGoods);
        childGoodsAdapter.notifyDataSetChanged();
        // Filling the fields from the tapped product replaces whatever was typed, and because
        // setText on the quantity fires the watcher, the flag returns to "0".
        priceEdit.setText(childGoods.get(position).price);
        weightEdit.setText(childGoods.get(position).num);
        unitTxt.setText(childGoods.get(position).unit);
        priceUnitTxt.setText("元/" + childGoods.get(position).unit);
    }

    private void onCancelClick(View view) {
        recoveryDialog.dismiss();
    }

    private void onBluetoothClick(View view) {
        // The scale screen opens only when the unit shown is exactly "斤" after trimming; any other
        // unit, or an empty one, gets a toast instead.
        if (unitTxt.getText().toString().trim().equals("斤")) {
            startActivity(new Intent(activity, MainBluetoothActivity.class));
        } else {
            showToast("当前计量单位不需要称重");
        }
    }

    private void onSubmitClick(View view) {
        // This local shadows the selectedGoods field and holds the product chosen in the dialog;
        // the loop keeps the last marked entry.
        CatesGoodsBean selectedGoods = null;
        for (int x = 0; x < childGoods.size(); x++) {
            if (childGoods.get(x).is_choose) {
                selectedGoods = childGoods.get(x);
            }
        }
        // Checks run in order: product, then quantity, then price; the first failure shows its
        // toast and stops.
        if (StringUtils.isEmpty(selectedGoods)) {
            showToast("请选择回收类型");
            return;
        } else if (StringUtils.isEmpty(weightEdit.getText().toString().trim())) {
            showToast("请输入数量");
            return;
        } else if (StringUtils.isEmpty(priceEdit.getText().toString().trim())) {
            showToast("请输入单价");
            return;
        }
        // After logging, sends the order line id, the chosen product's goods_id, the trimmed
        // quantity and price, and the scale flag.
        FileUtils.log(selectedGoods.toString());
        ((HeshishouVerifyPresenter) presenter).submitOrderGoods(goodsId, selectedGoods.goods_id, weightEdit.getText().toString().trim(), priceEdit.getText().toString().trim(), weightFlag);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public HeshishouVerifyPresenter newPresenter() {
        return new HeshishouVerifyPresenter();
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void showVerifyOrder(HeshiHuishouBean body) {
        // The list is replaced, not merged, so row positions used by onGoodsChildClick refer to
        // this reply's order.
        goodsList = body.orderInfo.goods_list;
        goodsAdapter.setNewInstance(goodsList);
        goodsAdapter.notifyDataSetChanged();
        // The total is shown as the server sent it, with "元" appended.
        priceTxt.setText(body.orderInfo.total + "元");
    }

    @Override
    public void showOrderGoods(HeshiHuishouGoodsBean body) {
        // Sets the ids before the dialog is built, because showRecoveryDialog reads selectedGoods
        // and onSubmitClick sends goodsId.
        selectedGoods = body.goods;
        goodsId = selectedGoods.id;
        showRecoveryDialog(body);
    }

    @OnClick({R.id.bottom_btn1})
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirms the whole order by its number; no dialog or row state is checked first.
            case R.id.bottom_btn1:
                //提交
                ((HeshishouVerifyPresenter) presenter).confirmVerifyOrder(orderNum);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase message) {
        // Scale readings are used only while the dialog is open; other event codes, and readings
        // that arrive with the dialog closed, are ignored.
        if (message.code == EventCodes.BLUETOOTH_WEIGHT) {
            String weightStr = (String) message.data;
            if (recoveryDialog.isShowing()) {
                // The reading string is multiplied by "2" and passed to NumberUtils.scale with 2.
                // The field is then locked, and the flag is set to "1" last, because setText has
                // just reset it.
                weightStr = NumberUtils.scale(NumberUtils.multiply(weightStr, "2"), 2);
                weightEdit.setText(weightStr);
                weightEdit.setEnabled(false);
                weightFlag = "1";
            }
        }
    }

    /**
     * Main list rows show the name, the quantity, unit price over unit, and the line total in 元,
     * all as the bean's strings.
     */
    public class GoodsAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {

        public GoodsAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
            helper.setText(R.id.type_txt, item.name);
            helper.setText(R.id.j_edit, item.num);
            helper.setText(R.id.unit_price_txt, item.unit_price + "/" + item.unit);
            helper.setText(R.id.all_txt, item.total_price + "元");
        }
    }

    public class CategoryAdapter extends BaseQuickAdapter<HeshiHuishouGoodsBean.cateBean, BaseViewHolder> {
        public CategoryAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HeshiHuishouGoodsBean.cateBean item) {
            helper.setText(R.id.name_txt, item.name);
            // The chosen category shows its underline view and the accent colour; the others hide
            // it and use black text.
            if (item.is_choose) {
                helper.setVisible(R.id.line_view, true);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.btn_end_color));
            } else {
                helper.setVisible(R.id.line_view, false);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.text_black));
            }
        }
    }

    public class ChildGoodsAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {
        public ChildGoodsAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CatesGoodsBean item) {
            holder.setText(R.id.name_txt, item.name);
            // The chosen product gets the alternate background and white text; the others get the
            // plain background and black text.
            if (item.is_choose) {
                holder.setBackgroundResource(R.id.name_txt, R.drawable.tfl_item_bg1);
                holder.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                holder.setBackgroundResource(R.id.name_txt, R.drawable.tfl_item_bg);
                holder.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.text_black));
            }
        }
    }
}
