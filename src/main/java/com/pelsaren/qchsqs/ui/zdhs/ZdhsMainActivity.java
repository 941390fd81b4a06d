/*
 * Screen for setting up or cancelling a stationed recycling point. The user picks recycling
 * categories from a four-column grid, a start and end time of day, an address from a map screen
 * and an estimated weight, then saves or cancels through ZdhsPresenter. initData builds the grid
 * and asks the presenter for the current settings, which showPlaceInfo writes into both the views
 * and the plain fields startTime, endTime, latitude and longitude. Those fields, not the labels,
 * are what the confirm button checks and sends. The address comes back over EventBus in onMessage,
 * and closing the screen posts ZDHS_PAGE_CLOSED for other listeners.
 */
package com.pelsaren.qchsqs.ui.zdhs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CateBean;
import com.pelsaren.qchsqs.bean.ChooseAddressBean;
import com.pelsaren.qchsqs.bean.ZdhsBean;
import com.pelsaren.qchsqs.ui.map.ChooseAddressMapActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.view.ConfirmDialog;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.DateUtils;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class ZdhsMainActivity extends BaseActivity<ZdhsPresenter> implements ZdhsView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.type_rv)
    RecyclerView typeRv;
    @BindView(R.id.start_time_txt)
    TextView startTimeTxt;
    @BindView(R.id.end_time_txt)
    TextView endTimeTxt;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.zl_edit)
    EditText zlEdit;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    /**
     * Backs the category grid; each item's is_checked flag is the selection state, read again when
     * confirming.
     */
    private CateAdapter cateAdapter;
    private List<CateBean> cateList;
    private String recycleCategory = "";
    /**
     * Coordinates are kept as strings, set from the loaded settings and replaced when a map
     * address arrives.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Full date-time strings sent to the server; empty means not chosen, which blocks the end-time
     * picker and the confirm button, while the labels show only the time of day.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Holds the picker currently open, so the buttons of its custom layout can return data from it
     * and close it.
     */
    private TimePickerView timePicker;
    private ChooseAddressBean selectedAddress;

    @Override
    public ZdhsPresenter createPresenter() {
        return new ZdhsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zdhs_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("驻点回收");
        bottomBtn.setText("确认");
        rightBtn.setText("取消驻点");
        rightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The adapter starts on this empty list, but showPlaceInfo later swaps in the server's
        // list with setNewInstance.
        cateList = new ArrayList<>();
        cateAdapter = new CateAdapter(R.layout.item_zdhs_cate, cateList);
        typeRv.setLayoutManager(new GridLayoutManager(activity, 4));
        typeRv.setAdapter(cateAdapter);
        cateAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCateClick(adapter, view, position);
        });
        presenter.loadPlaceInfo();
    }

    /**
     * Toggles one category: any positive is_checked counts as selected and becomes 0, otherwise it
     * becomes 1. The list is then handed back and fully redrawn, so convert repaints the item's
     * colours.
     */
    private void onCateClick(BaseQuickAdapter adapter, View view, int position) {
        if (cateList.get(position).is_checked > 0) {
            cateList.get(position).is_checked = 0;
        } else {
            cateList.get(position).is_checked = 1;
        }
        cateAdapter.setNewInstance(cateList);
        cateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void showToast(String info) {
        // The cast makes the call resolve to a showToast overload taking CharSequence instead of
        // this String method, so it does not call itself.
        showToast((CharSequence) info);
    }

    @Override
    public void showDeleteSuccess(String info) {
        // Both delete and save close the screen after the message, which then posts the close
        // event from onDestroy.
        showToast((CharSequence) info);
        finish();
    }

    @Override
    public void showUpdateSuccess(String info) {
        showToast((CharSequence) info);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every close, whether the user saved, deleted or just
        // left, with an empty string as data.
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.ZDHS_PAGE_CLOSED, ""));
    }

    @Override
    public void showPlaceInfo(ZdhsBean data) {
        // The server's list replaces the local one, so later toggles and the confirm loop work on
        // these CateBean objects and their is_checked values as sent.
        cateList = data.categroy;
        cateAdapter.setNewInstance(cateList);
        cateAdapter.notifyDataSetChanged();
        recycleCategory = data.recycle_category;
        latitude = data.latitude;
        longitude = data.longitude;
        // The server gives only times of day, so today's date in yyyy-MM-dd is put in front to
        // make full values: start_time_hours 08:30 becomes today's date, a space, then 08:30. An
        // empty hour string stays empty, so that time still counts as unset.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(new Date(System.currentTimeMillis()));
        startTime = StringUtils.isEmpty(data.start_time_hours) ? "" : dateString + " " + data.start_time_hours;
        endTime = StringUtils.isEmpty(data.end_time_hours) ? "" : dateString + " " + data.end_time_hours;
        // The labels get only the hour strings, not the full values kept in startTime and endTime.
        startTimeTxt.setText(data.start_time_hours);
        endTimeTxt.setText(data.end_time_hours);
        addressTxt.setText(data.address);
    }


    /**
     * A selected category gets the filled background and white text, an unselected one the plain
     * background and black text; both branches set both properties, so reused item views never
     * keep the other state.
     */
    public class CateAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

        public CateAdapter(int layoutResId, List<CateBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CateBean item) {
            helper.setText(R.id.name_txt, item.name);
            if (item.is_checked > 0) {
                helper.setBackgroundResource(R.id.name_txt, R.drawable.tfl_item_bg1);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                helper.setBackgroundResource(R.id.name_txt, R.drawable.tfl_item_bg);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.text_black));
            }

        }
    }

    /**
     * One handler for all five clickable views, wired up through the view binding class.
     */
    @OnClick({R.id.start_time_txt, R.id.end_time_txt, R.id.address_txt, R.id.bottom_btn, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time_txt:
                showTimePicker(startTimeTxt, 1);
                break;
            case R.id.end_time_txt:
                // The end picker opens only once a start time exists, because its callback
                // compares against startTime.
                if (!StringUtils.isEmpty(startTime)) {
                    showTimePicker(endTimeTxt, 2);
                } else {
                    showToast((CharSequence) "请先选择开始时间");
                }
                break;
            case R.id.address_txt:
                startActivity(new Intent(activity, ChooseAddressMapActivity.class));
                break;
            case R.id.bottom_btn:
                // Collects the ids of checked categories, each followed by a comma, so checked ids
                // 3 and 7 give 3,7, here.
                String categoryIds = "";
                for (int i = 0; i < cateList.size(); i++) {
                    if (cateList.get(i).is_checked > 0) {
                        categoryIds = categoryIds + cateList.get(i).category_id + ",";
                    }
                }
                // Checks run in screen order and stop at the first missing value, so only one
                // message shows at a time; the weight is only checked for being non-blank.
                if (StringUtils.isEmpty(categoryIds)) {
                    showToast((CharSequence) "请选择回收类型");
                } else if (StringUtils.isEmpty(startTime)) {
                    showToast((CharSequence) "请选择开始时间");
                } else if (StringUtils.isEmpty(endTime)) {
                    showToast((CharSequence) "请选择结束时间");
                } else if (StringUtils.isEmpty(addressTxt.getText().toString().trim())) {
                    showToast((CharSequence) "请选择回收地点");
                } else if (StringUtils.isEmpty(zlEdit.getText().toString().trim())) {
                    showToast((CharSequence) "请输入当前预计可回收重量");
                } else {
                    // Drops the final comma, turning 3,7, into 3,7.
                    if (categoryIds.length() > 0 && categoryIds.lastIndexOf(",") > 0) {
                        categoryIds = categoryIds.substring(0, categoryIds.length() - 1);
                    }
                    // Address and weight are trimmed before sending; the coordinates come from the
                    // last loaded settings or map choice.
                    presenter.updatePlace(categoryIds, latitude, longitude, addressTxt.getText().toString().trim(), startTime, endTime, zlEdit.getText().toString().trim());
                }
                break;
            case R.id.right_btn:
                // Cancelling the point asks for confirmation first; only the confirm button calls
                // deletePlace, and the dialog is dismissed either way.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle("取消驻点");
                confirmDialog.setContent("是否确认取消驻点？");
                confirmDialog.setConfirmText("确认");
                confirmDialog.setCancelText("取消");
                confirmDialog.setCancelCallback(() -> {
                    confirmDialog.dismiss();
                });
                confirmDialog.setConfirmCallback(() -> {
                    presenter.deletePlace();
                    confirmDialog.dismiss();
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * 弹出时间开始结束时间
     */
    public void showTimePicker(final TextView dateTxt, final int type) {
        // type 1 sets the start time and type 2 the end time. The six flags select year, month,
        // day, hour, minute and second columns, so only hour and minute are shown, and both ends
        // of the range get this same current Calendar.
        Calendar selectedDate = Calendar.getInstance();
        timePicker = new TimePickerBuilder(activity, (date, v) -> {//选中事件回调
            // An end time is kept only when DateUtils.compareDate(startTime, endTime) returns
            // true; otherwise both the stored endTime and its label are cleared, so confirm asks
            // for it again.
            if (type == 2) {
                endTime = formatDateTime(date);
                FileUtils.log("start_time--" + startTime + "---end_time--" + endTime);
                if (DateUtils.compareDate(startTime, endTime)) {
                    dateTxt.setText(formatTime(date));
                } else {
                    showToast((CharSequence) "结束时间不能小于开始时间");
                    endTime = "";
                    endTimeTxt.setText("");
                }
            } else {
                // Stored with date and seconds for the server, but shown as HH:mm.
                startTime = formatDateTime(date);
                dateTxt.setText(formatTime(date));
            }
        }).setDate(selectedDate).setRangDate(selectedDate, selectedDate).setLayoutRes(R.layout.pickerview_custom_time, this::bindTimePickerView).setType(new boolean[]{false, false, false, true, true, false}).isDialog(false).isCyclic(false)
                .setDividerColor(ContextCompat.getColor(activity, R.color.divider_color)).setLabel("", "", "", "", "", "").build();
        timePicker.show();
    }


    /**
     * Wires the finish and cancel buttons of the custom picker layout. The listeners read
     * timePicker only when clicked, after build has assigned it.
     */
    private void bindTimePickerView(View view) {
        LinearLayout finishBtn = view.findViewById(R.id.finish_btn);
        LinearLayout cancelBtn = view.findViewById(R.id.cancel_btn);
        finishBtn.setOnClickListener(v -> {
            onPickerConfirm(v);
        });
        cancelBtn.setOnClickListener(v -> {
            onPickerCancel(v);
        });
    }

    private void onPickerConfirm(View v) {
        // returnData passes the selected time to the listener given to TimePickerBuilder, so the
        // showTimePicker lambda runs before the picker closes.
        timePicker.returnData();
        timePicker.dismiss();
    }

    private void onPickerCancel(View v) {
        timePicker.dismiss();
    }

    private String formatDateTime(Date date) {
        // Creates a new formatter on each call, in the default locale and time zone, and produces
        // the full value kept in startTime or endTime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    private String formatTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * Runs on the main thread, so it can touch addressTxt directly. Only CHOOSE_ADDRESS events are
     * handled, and their data must be a ChooseAddressBean or the cast fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase event) {
        if (event.code == EventCodes.CHOOSE_ADDRESS) {
            selectedAddress = (ChooseAddressBean) event.data;
            // Concatenating with an empty string turns whatever the bean holds into text for the
            // request.
            latitude = "" + selectedAddress.latitude;
            longitude = "" + selectedAddress.longitude;
            addressTxt.setText(selectedAddress.address);
        }
    }
}
