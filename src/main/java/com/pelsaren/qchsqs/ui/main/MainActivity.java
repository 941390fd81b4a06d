/*
 * Main screen with a bottom tab bar. switchTab creates each tab's fragment in one shared container
 * the first time that tab is chosen, then only shows and hides it; tab 2 opens KshsMainActivity
 * instead. In initData the storage, location and phone-state permissions are requested together. A
 * full grant starts AMap location updates and may prompt for notification permission. Each
 * location fix is stored on the activity and in MyApplication and posted to the server. A MobPush
 * receiver registered in initData is removed in onDestroy, the home fragment polls only between
 * onResume and onStop, and back must be pressed twice within two seconds to exit.
 */
package com.pelsaren.qchsqs.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.HomeIndexBean;
import com.pelsaren.qchsqs.ui.fragment.home.FragmentHome;
import com.pelsaren.qchsqs.ui.fragment.mine.FragmentMine;
import com.pelsaren.qchsqs.ui.fragment.nearby.FragmentNearby;
import com.pelsaren.qchsqs.ui.fragment.order.FragmentOrder;
import com.pelsaren.qchsqs.ui.kshs.KshsMainActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.util.StringFlags;
import com.pelsaren.qchsqs.view.ConfirmDialog;
import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.base.BaseOtherActivity;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.http.callback.SimpleCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.utils.LogUtils;
import com.cyrorel.exclusive.utils.NotificationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class MainActivity extends BaseOtherActivity {

    /**
     * Set in initView before the first switchTab call; every tab switch builds its transaction
     * from it.
     */
    private FragmentManager fragmentManager;
    /**
     * The four fragment fields stay null until their tab is first chosen; after that the same
     * instance is reused, so each fragment keeps its state across tab switches.
     */
    private FragmentHome homeFragment;
    private FragmentMine mineFragment;
    private FragmentOrder orderFragment;
    private FragmentNearby nearbyFragment;
    /**
     * Each child must be a LinearLayout with the icon ImageView at index 0 and the label TextView
     * at index 1; child i is styled from row i of tabIconRes.
     */
    @BindView(R.id.menu_container)
    LinearLayout menuContainer;
    @BindView(R.id.main_fragment_container)
    FrameLayout mainFragmentContainer;
    /**
     * Index of the fragment tab last switched to; it is never set to 2, because that tab opens an
     * activity.
     */
    private int currentTab;
    /**
     * One row per tab index 0 to 4: column 0 is the unselected icon, column 1 the selected one.
     * Tab 2 has the same image in both columns, so its icon looks the same either way.
     */
    private int[][] tabIconRes = {
            {R.mipmap.home_unclick_img, R.mipmap.home_click_img,},
            {R.mipmap.order_unclick_img, R.mipmap.order_click_img,},
            {R.mipmap.recovery_img, R.mipmap.recovery_img,},
            {R.mipmap.nearby_unclick_img, R.mipmap.nearby_click_img,},
            {R.mipmap.mine_unclick_img, R.mipmap.mine_click_img,}};

    /**
     * Time in milliseconds of the back press that last showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Kept in a field so onDestroy can remove the same receiver instance that was added.
     */
    private MobPushReceiver pushReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initImmersionBar(boolean hasView) {
        super.initImmersionBar(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be assigned before switchTab runs, because switchTab begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        // Opens on the home tab: FragmentHome is created and added, and the first tab icon is
        // highlighted.
        switchTab(0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    protected void initData() {
        // RxPermissions emits one Boolean for the whole array, true only when all five permissions
        // are granted.
        new RxPermissions((FragmentActivity) activity).request(permissions)
                .subscribe(this::onPermissionResult);

        MobPush.setNotifyIcon(R.mipmap.ic_launcher);
        // Notification arrivals play R.raw.tips. Custom messages and notification clicks are only
        // logged.
        pushReceiver = new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                if (null != message) {
                    LogUtils.log("mob_message:onCustomMessageReceive---" + message.toString());
                }
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                LogUtils.log("mob_message:onNotifyMessageReceive---" + message.toString());
                MyApplication.playSound(R.raw.tips);
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                LogUtils.log("mob_message:\u70b9\u51fb\u4e8b\u4ef6");
            }

            @Override
            public void onTagsCallback(Context context, String[] strings, int i, int i1) {

            }

            @Override
            public void onAliasCallback(Context context, String s, int i, int i1) {

            }


        };

        // Registered on each initData call and removed with the same reference in onDestroy.
        MobPush.addPushReceiver(pushReceiver);
    }

    /**
     * A single denial among the five permissions skips both location and the notification prompt,
     * and only a toast is shown.
     */
    private void onPermissionResult(Boolean granted) {
        if (!granted) {
            showToast("\u65e0\u6cd5\u83b7\u53d6\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743");
        } else {
            startLocation();
            requestNotificationPermission();
        }
    }

    /**
     * Does nothing while notifications are enabled. Otherwise a dialog offers two choices: cancel
     * only closes it, and confirm opens the system notification settings and then closes it. The
     * check is not repeated after the user returns.
     */
    public void requestNotificationPermission() {
        boolean isNotificationEnabled = NotificationUtils.isNotificationEnabled(getApplicationContext());
        if (!isNotificationEnabled) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent("\u5e94\u7528\u9700\u8981\u4f7f\u7528\u901a\u77e5\u6743\u9650");
            dialog.setCancelCallback(() -> dismissDialog(dialog));
            dialog.setConfirmCallback(() -> openNotificationSettings(dialog));
            dialog.show();
        }
    }

    private static void dismissDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    private void openNotificationSettings(ConfirmDialog dialog) {
        NotificationUtils.openNotificationSettings(getApplicationContext());
        dialog.dismiss();
    }

    /**
     * The clicked view's tag must be the tab index as text; for example, tag "3" switches to the
     * nearby tab. A missing tag throws NullPointerException and non-numeric text throws
     * NumberFormatException, and neither is caught here.
     */
    public void next(View view) {
        switchTab(Integer.parseInt(view.getTag().toString()));
    }

    public void switchTab(int tab) {
        // Tab 2 opens its own activity instead of a fragment
        if (tab == 2) {
            // currentTab and the tab icons are left unchanged, so the bar still highlights the
            // previous tab.
            startActivity(new Intent(activity, KshsMainActivity.class));
        } else {
            try {
                updateTabIcons(tab);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Hides every fragment created so far, so after commit only the chosen one is
                // visible.
                hideAllFragments(transaction);
                currentTab = tab;
                // A value matching no case, such as 5, leaves all fragments hidden and none shown.
                // currentTab still takes the value, and updateTabIcons highlights no child.
                switch (tab) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new FragmentHome();
                            // The first visit adds the fragment, which makes it visible; later
                            // visits go to the else branch and only show it.
                            transaction.add(R.id.main_fragment_container, homeFragment);
                        } else {
                            transaction.show(homeFragment);
                        }
                        break;
                    case 1:
                        if (orderFragment == null) {
                            orderFragment = new FragmentOrder();
                            transaction.add(R.id.main_fragment_container, orderFragment);
                        } else {
                            transaction.show(orderFragment);
                        }
                        break;
                    case 3:
                        if (nearbyFragment == null) {
                            nearbyFragment = new FragmentNearby();
                            transaction.add(R.id.main_fragment_container, nearbyFragment);
                        } else {
                            transaction.show(nearbyFragment);
                            // Sent only when returning to an existing nearby fragment. A freshly
                            // added one gets no REFRESH_NEARBY event.
                            EventBus.getDefault().post(new MessageEventBase(EventCodes.REFRESH_NEARBY, ""));
                        }
                        break;
                    case 4:
                        if (mineFragment == null) {
                            mineFragment = new FragmentMine();
                            transaction.add(R.id.main_fragment_container, mineFragment);
                        } else {
                            transaction.show(mineFragment);
                        }
                        break;
                }
                // Any exception thrown while building or committing, for example committing after
                // the activity state has been saved, is printed and the switch is dropped.
                transaction.commit();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * The null checks are needed because fragments are created lazily; a tab never visited has
     * nothing to hide.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (nearbyFragment != null) {
            transaction.hide(nearbyFragment);
        }
    }

    /**
     * For tab = 1, child 1 gets order_click_img and btn_end_color, and every other child gets its
     * column-0 icon and text_black. A menu with more than five children runs past tabIconRes; the
     * exception is caught after the earlier children were already styled.
     */
    private void updateTabIcons(int tab) {
        try {
            for (int i = 0; i < menuContainer.getChildCount(); i++) {
                LinearLayout tabView = (LinearLayout) menuContainer.getChildAt(i);
                TextView textView = (TextView) tabView.getChildAt(1);
                ImageView iconView = (ImageView) tabView.getChildAt(0);
                if (i != tab) {
                    iconView.setImageDrawable(getResources().getDrawable(tabIconRes[i][0]));
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.text_black));
                } else {
                    iconView.setImageDrawable(getResources().getDrawable(tabIconRes[i][1]));
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.btn_end_color));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Created in startLocation and released and nulled in destroyLocationClient.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Requested together in initData, and the result arrives as one Boolean.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * The last fix. Both are 0.0 before any fix arrives and are reset to 0 when the listener gets
     * a null location.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Builds a new client and attaches the listener before starting it. The first start uses
     * options with mock locations disallowed and the transport purpose. The same option object
     * then gets high accuracy, address lookup and the interval, is applied again, and the client
     * is started a second time.
     */
    public void startLocation() {

        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);

        locationOption = new AMapLocationClientOption();
        locationOption.setMockEnable(false);
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        if (null != locationClient) {
            locationClient.setLocationOption(locationOption);
            locationClient.stopLocation();
            locationClient.startLocation();
        }

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 60 * 1000 = 60 000 ms, so one fix is requested per minute.
        locationOption.setInterval(60 * 1000);
        locationOption.setNeedAddress(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }

    /**
     * Initialised as a field, so it already exists when startLocation attaches it.
     */
    AMapLocationListener locationListener = location -> {
        onLocationChanged(location);
    };

    /**
     * A non-null fix updates the fields, uploads the coordinates and stores them in MyApplication
     * as strings by concatenation; for example, 31.5 becomes "31.5". A null location hides the
     * loading view and stores zeros, with "0" as the string form.
     */
    private void onLocationChanged(AMapLocation location) {
        if (null != location) {
            setLatitude(location.getLatitude());
            setLongitude(location.getLongitude());
            uploadLocation(location.getLatitude() + "", location.getLongitude() + "");
            MyApplication.setLat(location.getLatitude() + "");
            MyApplication.setLng(location.getLongitude() + "");
        } else {
            hideLoading();
            setLatitude(0);
            setLongitude(0);
            MyApplication.setLat("0");
            MyApplication.setLng("0");
        }
    }

    /**
     * Does nothing when no client exists. The fields are nulled, so a second call also does
     * nothing.
     */
    private void destroyLocationClient() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 上传位置信息
     */
    public void uploadLocation(String latitude, String longitude) {
        // A form POST with latitude and longitude as strings and the Authorization header from
        // BaseApplication.getRequestToken(); it is tagged with this activity so OkGo can find it
        // by tag.
        PostRequest<BaseResponse<HomeIndexBean>> request = OkGo.post("https://api.example/HorseApi/Horse/upLocation");
        request
                .tag(this)
                .headers("Authorization", BaseApplication.getRequestToken())
                .params("latitude", latitude)
                .params("longitude", longitude)
                .execute(new SimpleCallback<BaseResponse<HomeIndexBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<HomeIndexBean>> response) {
                        String status = response.body().status;
                        StringFlags.isTrueString(status);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop and release the location client, remove the push receiver, then
        // stop home polling.
        super.onDestroy();
        destroyLocationClient();
        MobPush.removePushReceiver(pushReceiver);
        if (homeFragment != null) {
            homeFragment.stopPolling();
        }
    }

    @Override
    protected void onStop() {
        // Polling stops whenever the activity is no longer visible and starts again in onResume.
        super.onStop();
        if (homeFragment != null) {
            homeFragment.stopPolling();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeFragment != null) {
            homeFragment.startPolling();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the toast shown at t = 10 000, a press at 11 500 (1 500 ms later) finishes the
        // activity, but a press at 12 500 (2 500 ms later) only shows the toast again. A gap of
        // exactly 2000 ms also finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the key stops the default back handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase event) {
        if (event.code == EventCodes.FINISH_MAIN) {
            finish();
        }
    }
}
