/*
 * Drives a home screen. On start it sets up the banner, notice ticker, order list and
 * pull-to-refresh, then asks HomePresenter for the home index and the first page of orders. The
 * presenter answers through the HomeView callbacks here. showHomeIndex then requests clock info
 * and starts a 30-second timer that reloads the first order page. The clock state from
 * showClockInfo decides what the sign button does: status 0 opens a full-screen dialog for start
 * time, end time and distance before uploading, and status 1 asks for confirmation before clocking
 * out.
 */
package com.pelsaren.qchsqs.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.adapter.AdBannerAdapter;
import com.pelsaren.qchsqs.bean.AdBean;
import com.pelsaren.qchsqs.bean.ClockInfoBean;
import com.pelsaren.qchsqs.bean.HomeIndexBean;
import com.pelsaren.qchsqs.bean.OrderBean;
import com.pelsaren.qchsqs.bean.OrderListBean;
import com.pelsaren.qchsqs.ui.adapter.OrderAdapter;
import com.pelsaren.qchsqs.ui.kshs.KshsMainActivity;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.ui.order.huishou.HuishouOrderDetailActivity;
import com.pelsaren.qchsqs.ui.qc_code.QcCodeActivity;
import com.pelsaren.qchsqs.ui.zdhs.ZdhsMainActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.view.ConfirmDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zyyoona7.popup.EasyPopup;
import com.cyrorel.exclusive.base.BaseFragment;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.DensityUtils;
import com.cyrorel.exclusive.utils.StringUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;
import me.bakumon.library.view.BulletinView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class FragmentHome extends BaseFragment implements HomeView {
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.sign_btn)
    SuperTextView signBtn;
    @BindView(R.id.qc_btn)
    TextView qcBtn;
    @BindView(R.id.ks_btn)
    LinearLayout ksBtn;
    @BindView(R.id.zd_btn)
    LinearLayout zdBtn;
    @BindView(R.id.banner_view)
    BannerViewPager bannerView;
    @BindView(R.id.bulletin_view)
    BulletinView bulletinView;
    @BindView(R.id.order_rv)
    RecyclerView orderRv;
    /**
     * Holds two local images until showHomeIndex rebuilds the banner from the server's ad_lunbo
     * list.
     */
    private List<AdBean> bannerList;
    private List<HomeIndexBean.newMsgEntity> newMsgList;
    /**
     * showClockInfo replaces this list instead of filling it. It stays empty until then, so a tap
     * on the distance field does nothing before clock info arrives.
     */
    private List<ClockInfoBean.distanceEntity> distanceList;
    /**
     * Backing list of orderAdapter. A refresh in showOrders swaps in the response's own list, so
     * later appends modify that list.
     */
    private List<OrderBean> orderList;
    private ClockInfoBean clockInfo;
    private PopupWindow popupWindow;
    private EasyPopup distancePopup;
    private EasyPopup timePopup;
    /**
     * Copied from is_clock. Any value other than 0 or 1 makes the sign button do nothing.
     */
    private int clockStatus = 0;//0:上班，1：下班打卡
    /**
     * Sent with uploadClock. It takes the value of the picked distance entry while the field shows
     * that entry's msg, and stays 3000 until a pick is made.
     */
    private String distanceValue = "3000";
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.lj_status)
    SuperTextView ljStatus;
    /**
     * These five views are reassigned each time showSignDialog inflates a fresh sign layout.
     */
    private TextView startTimeTxt;
    private TextView endTimeTxt;
    private TextView distanceTxt;
    public SuperTextView cancelBtn;
    public SuperTextView bottomBtn;
    @BindView(R.id.order_btn)
    TextView orderBtn;
    @BindView(R.id.order_count_txt)
    SuperTextView orderCountTxt;
    private OrderAdapter orderAdapter;
    /**
     * Requested before QcCodeActivity is opened from qc_btn.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };

    @Override
    public BasePresenter createPresenter() {
        // Every later cast of presenter to HomePresenter relies on this returning a HomePresenter.
        return newPresenter();
    }

    public HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initData() {
        bannerList = new ArrayList<>();
        distanceList = new ArrayList<>();
        orderList = new ArrayList<>();
        // Pads topView below the status bar and uses dark status-bar icons, because topView starts
        // out transparent over the content.
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        initScrollListener();

        bannerView
                .setPageMargin(BannerUtils.dp2px(6.0F))
                .setRevealWidth(BannerUtils.dp2px(6.0F))
                .setAdapter(new AdBannerAdapter())
                .setIndicatorStyle(2)
                .setIndicatorSlideMode(2)
                .setIndicatorGravity(0)
                .setIndicatorStyle(4)
                .setPageStyle(0)
                .setInterval(2000)
                .setIndicatorSliderColor(ContextCompat.getColor(context, R.color.bg_color),
                        ContextCompat.getColor(context, R.color.white))
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_4),
                        getResources().getDimensionPixelOffset(R.dimen.dp_5));
        // Two copies of the same local image fill the banner until server ads arrive.
        bannerList.add(new AdBean(R.mipmap.banner_img));
        bannerList.add(new AdBean(R.mipmap.banner_img));
        bannerView.create(bannerList);

        bulletinView.setOnBulletinItemClickListener(position -> {
        });

        orderAdapter = new OrderAdapter(R.layout.item_order,orderList);
        // Only taps on these three child ids reach the child-click listener below.
        orderAdapter.addChildClickViewIds(new int[]{R.id.ju_btn,R.id.operation_btn,R.id.content_view});
        orderRv.setLayoutManager(new LinearLayoutManager(context));
        orderRv.setAdapter(orderAdapter);
        orderAdapter.setEmptyView(R.layout.no_datas_view);
        // Each branch reads orderList at the adapter position, so orderList must be the list the
        // adapter currently shows. ju_btn sends takeOrder with "2" and operation_btn sends it with
        // "1". On success, showTakeOrderSuccess reloads page one.
        orderAdapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.content_view) {

                // Only orders whose status is 1 open the detail screen. Taps on the content of
                // other orders are ignored.
                if(orderList.get(position).order_status == 1){
                    startActivity(new Intent(context,HuishouOrderDetailActivity.class).putExtra("ordernum",orderList.get(position).ordernum));
                }

            } else if (viewId == R.id.ju_btn) {
                ((HomePresenter) presenter).takeOrder("2", orderList.get(position).ordernum);

            } else if (viewId == R.id.operation_btn) {
                ((HomePresenter) presenter).takeOrder("1", orderList.get(position).ordernum);

            }
        });

        // Pull-to-refresh reloads both the home index and page one. Load-more asks only for the
        // next order page, using mode 1.
        refreshLayout.setOnRefreshListener(layout -> loadData(0));
        refreshLayout.setOnLoadMoreListener(layout -> {
            ((HomePresenter) presenter).loadOrders(1);
        });
        loadData(0);
    }

    /**
     * A mode of 0 restarts orders at the first page, and a positive mode appends. The home index
     * is fetched on every call, which through showHomeIndex also refetches clock info and restarts
     * polling.
     */
    public void loadData(int mode) {
        ((HomePresenter) presenter).loadHomeIndex();
        ((HomePresenter) presenter).loadOrders(mode);
    }

    private void initScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar stays transparent up to 50 px of scroll and turns white beyond
                // that. For example, scrollY 50 keeps it transparent and 51 turns it white.
                if (scrollY <= 50) {
                    topView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent1));
                } else {
                    topView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so the posted polls run on
     * that thread.
     */
    Handler handler = new Handler();

    /**
     * Reloads page one and then posts itself again. Once started, it repeats every 30 seconds
     * until stopPolling removes it.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            ((HomePresenter) presenter).loadOrders(0);
            handler.postDelayed(this, 30000);
        }
    };

    public void startPolling() {
        // only one polling chain at a time
        handler.removeCallbacks(pollRunnable);
        // The first reload comes 30 seconds after this call, not immediately.
        handler.postDelayed(pollRunnable, 30000);
    }

    public void stopPolling() {
        // Removes any pending poll, which ends the chain, because each run posts the next one only
        // when it runs.
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showHomeIndex(HomeIndexBean bean) {
        ((HomePresenter) presenter).loadClockInfo();
        // Replaces the local banner images with the server's ads.
        bannerView.create(bean.ad_lunbo);
        newMsgList = bean.newMsg;
        // A new adapter is built on each answer, so the ticker shows only the latest newMsg
        // entries.
        bulletinView.setAdapter(new NewMsgAdapter(context, newMsgList));
        // Each home-index answer restarts the 30-second countdown.
        startPolling();
    }

    @Override
    public void showClockInfo(ClockInfoBean clockInfo) {
        // These lists are taken by reference from the response. The distance field reads
        // distanceList at tap time, so it always sees the latest answer.
        distanceList = clockInfo.distance;
        this.clockInfo = clockInfo;
        signBtn.setText(clockInfo.clock_msg);
        clockStatus = clockInfo.is_clock;
    }

    /**
     * Builds a new full-screen popup from sign_layout on every call and rebinds the five popup
     * fields. onClick calls it only when clockStatus is 0 and clockInfo has loaded.
     */
    public void showSignDialog(View parentView, ClockInfoBean bean) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.sign_layout, null);
        startTimeTxt = popupView.findViewById(R.id.time_txt1);
        endTimeTxt = popupView.findViewById(R.id.time_txt2);
        distanceTxt = popupView.findViewById(R.id.distance_txt);
        cancelBtn = popupView.findViewById(R.id.cancel_btn);
        bottomBtn = popupView.findViewById(R.id.bottom_btn);

        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // This overrides the focusable true given to the constructor. With outside touch off as
        // well, the cancel button and showClockInSuccess are the shown ways to close the popup.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

        // Server times fill the fields only when they are non-empty. Otherwise the user must pick
        // them before the submit checks pass.
        if (!StringUtils.isEmpty(bean.start_time)) {
            startTimeTxt.setText(bean.start_time);
        }
        if (!StringUtils.isEmpty(bean.end_time)) {
            endTimeTxt.setText(bean.end_time);
        }
        // Cancel also closes any picker that is open, because the pickers are separate popups that
        // would stay on screen.
        cancelBtn.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (distancePopup != null && distancePopup.isShowing()) {
                distancePopup.dismiss();
            }
            if (timePopup != null && timePopup.isShowing()) {
                timePopup.dismiss();
            }
        });
        // A tap here closes the distance picker, then toggles the time picker: it opens a new one
        // when none is showing and closes the one that is. Both time fields share timePopup, so
        // while the start list is open, a tap on the end field only closes it. Nothing happens
        // when the server sent no start times.
        startTimeTxt.setOnClickListener(v -> {
            if (distancePopup != null && distancePopup.isShowing()) {
                distancePopup.dismiss();
            }
            if (bean.start_clock_time.size() > 0) {
                if (timePopup != null) {
                    if (!timePopup.isShowing()) {
                        showTimePopup(startTimeTxt, bean.start_clock_time);
                    } else {
                        timePopup.dismiss();
                    }
                } else {
                    showTimePopup(startTimeTxt, bean.start_clock_time);
                }
            }
        });
        endTimeTxt.setOnClickListener(v -> {
            if (distancePopup != null && distancePopup.isShowing()) {
                distancePopup.dismiss();
            }
            if (bean.end_clock_time.size() > 0) {
                if (timePopup != null) {
                    if (!timePopup.isShowing()) {
                        showTimePopup(endTimeTxt, bean.end_clock_time);
                    } else {
                        timePopup.dismiss();
                    }
                } else {
                    showTimePopup(endTimeTxt, bean.end_clock_time);
                }
            }
        });
        // Same toggle as the time fields, but for distancePopup, and the time picker is closed
        // first.
        distanceTxt.setOnClickListener(v -> {
            if (timePopup != null && timePopup.isShowing()) {
                timePopup.dismiss();
            }
            if (distanceList.size() > 0) {
                if (distancePopup != null) {
                    if (!distancePopup.isShowing()) {
                        showDistancePopup(distanceTxt, distanceList);
                    } else {
                        distancePopup.dismiss();
                    }
                } else {
                    showDistancePopup(distanceTxt, distanceList);
                }
            }
        });

        // Checks start time, end time and distance in that order and shows a toast for the first
        // one that is empty. The upload sends distanceValue rather than the shown text, together
        // with the location from MyApplication.
        bottomBtn.setOnClickListener(v -> {
            if (StringUtils.isEmpty(startTimeTxt.getText().toString().trim())) {
                showToast("请选择开始时间");
            } else if (StringUtils.isEmpty(endTimeTxt.getText().toString().trim())) {
                showToast("请选择结束时间");
            } else if (StringUtils.isEmpty(distanceTxt.getText().toString().trim())) {
                showToast("请选择接单距离");
            } else {
                ((HomePresenter) presenter).uploadClock(distanceValue,
                        MyApplication.getLat(), MyApplication.getLng(),
                        startTimeTxt.getText().toString().trim(),
                        endTimeTxt.getText().toString().trim());
            }
        });

    }


    /**
     * Rebuilt on every open, so the list reflects the data passed now. The width is 150 dp and the
     * height wraps the content.
     */
    private void showDistancePopup(View parentView, List<ClockInfoBean.distanceEntity> list) {
        distancePopup = EasyPopup.create().setContentView(context, R.layout.pop_choose_distance, DensityUtils.dpToPx(150.0F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(false).setBackgroundDimEnable(false).apply();

        RecyclerView rv = distancePopup.findViewById(R.id.rv);
        ChooseDistanceAdapter adapter = new ChooseDistanceAdapter(R.layout.item_choose_distance, list);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Stores the entry's value for upload while the field shows its msg text.
            distanceValue = list.get(position).value;
            distancePopup.dismiss();
            distanceTxt.setText(list.get(position).msg);
        });
        distancePopup.showAtAnchorView(parentView, 2, 4, 0, 5);
    }

    /**
     * Works like showDistancePopup, except the picked string is written straight into the anchor
     * field. That is how the start and end fields share this one method. Its rows reuse the
     * item_choose_distance layout.
     */
    private void showTimePopup(TextView parentView, List<String> list) {
        timePopup = EasyPopup.create().setContentView(context, R.layout.pop_choose_time, DensityUtils.dpToPx(150.0F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(false).setBackgroundDimEnable(false).apply();
        RecyclerView rv = timePopup.findViewById(R.id.rv);
        ChooseTimeAdapter adapter = new ChooseTimeAdapter(R.layout.item_choose_distance, list);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            parentView.setText(list.get(position));
            timePopup.dismiss();
        });
        timePopup.showAtAnchorView(parentView, 2, 4, 0, 5);
    }

    /**
     * A positive mode appends the page, and an empty page ends load-more with no more data. Any
     * other mode replaces the list and resets the no-more state, so load-more works again after a
     * refresh.
     */
    @Override
    public void showOrders(OrderListBean bean, int mode) {
        if (mode > 0) {
            if (bean.list.size() > 0) {
                orderList.addAll(bean.list);
                orderAdapter.setNewInstance(orderList);
                orderAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(500);
            } else {
                refreshLayout.finishLoadMore(500);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            orderList.clear();
            // From here on orderList is the response's own list, and the adapter is pointed at it
            // next.
            orderList = bean.list;
            orderAdapter.setNewInstance(orderList);
            orderAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(500);
            refreshLayout.resetNoMoreData();
        }

        // The badge counts everything held. For example, a 10-order refresh followed by a 10-order
        // append reads 20. An empty list hides the badge.
        if(orderList.size() > 0){
            orderCountTxt.setVisibility(View.VISIBLE);
            orderCountTxt.setText(""+orderList.size());
        }else{
            orderCountTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // Ends only the refresh animation, after 1000 ms. A failed load-more is handled in
        // showOrdersError.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void showClockError(String msg) {
        showToast(msg);
        ((HomePresenter) presenter).loadClockInfo();
    }

    @Override
    public void showClockInSuccess(String msg) {
        showToast(msg);
        // Closes the sign dialog after a successful clock-in. The refetch that follows updates
        // signBtn and clockStatus.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ((HomePresenter) presenter).loadClockInfo();
    }

    @Override
    public void showClockOutSuccess(String msg) {
        // Refetching clock state is what moves clockStatus away from 1, so the sign button changes
        // its action.
        showToast(msg);
        ((HomePresenter) presenter).loadClockInfo();
    }

    @Override
    public void showTakeOrderSuccess(String msg) {
        // Reloading page one shows the order list as it stands after takeOrder succeeds.
        showToast(msg);
        ((HomePresenter) presenter).loadOrders(0);
    }

    @Override
    public void showOrdersError(String msg, int mode) {
        showToast(msg);
        // Picks the branch by the same mode rule as showOrders.
        if (mode > 0) {
            refreshLayout.finishLoadMore(1000);
        } else {
            refreshLayout.finishRefresh(1000);
        }
    }

    /**
     * Each ticker row shows only the title of its message.
     */
    public class NewMsgAdapter extends BulletinAdapter<HomeIndexBean.newMsgEntity> {
        public NewMsgAdapter(Context context, List<HomeIndexBean.newMsgEntity> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position) {
            View inflate = getRootView(R.layout.item_sale);
            TextView tv = inflate.findViewById(R.id.name_txt);
            tv.setText(mData.get(position).title);
            return inflate;
        }
    }

    /**
     * Rows show the msg text. The value stays in the entry for the click handler in
     * showDistancePopup.
     */
    public class ChooseDistanceAdapter extends BaseQuickAdapter<ClockInfoBean.distanceEntity, BaseViewHolder> {

        public ChooseDistanceAdapter(int layoutResId, List<ClockInfoBean.distanceEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClockInfoBean.distanceEntity item) {
            holder.setText(R.id.name_txt, item.msg);
        }
    }

    /**
     * Each row shows the time string itself, which is also what gets written into the field.
     */
    public class ChooseTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ChooseTimeAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.name_txt, item);
        }
    }

    /**
     * Runs on the main thread. Only REFRESH_HOME triggers a full reload, and other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase messageEventBase) {
        if (messageEventBase.code == EventCodes.REFRESH_HOME) {
            loadData(0);
        }
    }

    @OnClick({R.id.sign_btn, R.id.qc_btn, R.id.ks_btn, R.id.zd_btn,
            R.id.order_btn, R.id.lj_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_btn://签到
                // With status 0 the dialog opens only once clockInfo has loaded. With status 1 a
                // confirmation is shown, and cancelClock runs only on confirm.
                if (clockStatus == 0) {
                    if (clockInfo != null) {
                        showSignDialog(rootView, clockInfo);
                    }
                } else if (clockStatus == 1) {
                    final ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setTitle("下班打卡");
                    dialog.setContent("是否确认进行下班打卡？");
                    dialog.setConfirmText("打卡下班");
                    dialog.setCancelCallback(() -> dialog.dismiss());
                    dialog.setConfirmCallback(() -> {
                        ((HomePresenter) presenter).cancelClock();
                        dialog.dismiss();
                    });
                    dialog.show();
                }
                break;

            case R.id.qc_btn:
                // Camera permission is requested on each tap, and the scanner opens only when it
                // is granted.
                new RxPermissions(getActivity())
                        .request(permissions)
                        .subscribe((Consumer<Boolean>) granted -> {
                            if (!granted) {
                                showToast("无法获取权限，请在设置中授权");
                            } else {
                                startActivity(new Intent(context, QcCodeActivity.class));
                            }
                        });
                break;
            case R.id.ks_btn:
                startActivity(new Intent(context, KshsMainActivity.class));
                break;
            case R.id.zd_btn:
                startActivity(new Intent(context, ZdhsMainActivity.class));
                break;

            case R.id.order_btn:
                ((MainActivity) getActivity()).switchTab(1);
                break;


        }
    }
}
