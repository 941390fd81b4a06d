/*
 * Robolectric tests that drive the main screen against an in-process backend: tab switching and
 * back-to-exit, start-up permission handling with location reporting, and push handling with
 * logout. Before each test, a server is taken from Screens and a request token for the seed rider
 * is installed, so the screens' requests are made as that rider. The tab helper clicks a menu
 * entry and then lets pending work run before anything is checked. The prompt and at helpers find
 * the notification dialog and build GPS fixes. receiversOf counts log lines to tell how many main
 * screens still take pushes.
 */
package com.pelsaren.qchsqs.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.google.gson.JsonObject;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.fragment.home.FragmentHome;
import com.pelsaren.qchsqs.ui.fragment.mine.FragmentMine;
import com.pelsaren.qchsqs.ui.fragment.order.FragmentOrder;
import com.pelsaren.qchsqs.ui.kshs.KshsMainActivity;
import com.pelsaren.qchsqs.util.EventCodes;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fake backend for this test instance; its rider record is read back to check the coordinates
     * the screen reported.
     */
    private BackendServer server;

    @Before
    public void signIn() {
        server = Screens.server(this);
        // Set before any launch so the screens' requests carry the seed rider's token.
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
    }

    /**
     * Clicks the i-th child of menu_container, then runs Screens.idle(0) so the work the click
     * posted, such as fragment transactions, has finished before the caller checks state.
     */
    private static void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.menu_container)).getChildAt(i).performClick();
        Screens.idle(0);
    }

    @Test
    public void tabsAddEachFragmentOnceThenShowAndHide() {
        MainActivity main = Screens.launch(MainActivity.class, new Intent());
        // Home is expected from launch, tab 1 adds the order fragment and tab 4 the mine fragment;
        // going back to 0 and 1 must reuse them, so exactly three app fragments exist, in that
        // order.
        tab(main, 1);
        tab(main, 4);
        tab(main, 0);
        tab(main, 1);
        List<Fragment> added = new ArrayList<>();
        // Only fragments from the app's own packages are counted; any others the manager holds are
        // skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getClass().getPackage().getName().startsWith("com.pelsaren")) added.add(f);
        assertEquals(3, added.size());
        // The test ends on tab 1, so the order fragment is the only one shown and every other app
        // fragment is hidden.
        for (Fragment f : added) assertEquals(!(f instanceof FragmentOrder), f.isHidden());
        assertTrue(added.get(0) instanceof FragmentHome && added.get(2) instanceof FragmentMine);

        ViewGroup order = (ViewGroup) ((ViewGroup) main.findViewById(R.id.menu_container)).getChildAt(1);
        ViewGroup home = (ViewGroup) ((ViewGroup) main.findViewById(R.id.menu_container)).getChildAt(0);
        // The selected tab's label takes btn_end_color and others take text_black; the selected
        // icon switches to its clicked mipmap.
        assertEquals(ContextCompat.getColor(main, R.color.btn_end_color), ((TextView) order.getChildAt(1)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.text_black), ((TextView) home.getChildAt(1)).getCurrentTextColor());
        assertEquals(R.mipmap.order_click_img, shadowOf(((ImageView) order.getChildAt(0)).getDrawable()).getCreatedFromResId());

        // Tab 2 switches no fragment; it starts KshsMainActivity, and the order fragment stays
        // visible.
        tab(main, 2);
        assertEquals(KshsMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(added.get(1).isHidden());

        // The first back press only shows a toast and keeps the screen; a second press, with no
        // clock advance in between, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The notification prompt, while it shows. */
    private static Dialog prompt() {
        // Keeps the last showing dialog that has content_txt, so null means the prompt is not up.
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.content_txt) != null) shown = d;
        return shown;
    }

    private static Location at(double lat, double lng) {
        // A GPS fix stamped with the current wall time.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void startUpAsksPermissionsThenReportsEveryFix() {
        // This launch has no granted permissions, so it must end in a toast and no notification
        // prompt.
        Screens.launch(MainActivity.class, new Intent());
        assertEquals("\u65e0\u6cd5\u83b7\u53d6\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743", ShadowToast.getTextOfLatestToast());
        assertNull(prompt());

        Application app = RuntimeEnvironment.getApplication();
        // Grants the permissions asked at start-up, turns notifications off so the prompt will
        // show, and seeds a last-known fix for the second launch.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(30.27, 120.16));
        Screens.launch(MainActivity.class, new Intent());
        // Reporting is asynchronous; waitFor polls until the rider record on the server has a
        // latitude.
        Screens.waitFor(() -> server.rider(BackendServer.SEED_TEL).has("latitude"));
        JsonObject rider = server.rider(BackendServer.SEED_TEL);
        assertEquals(30.27, rider.get("latitude").getAsDouble(), 0);
        assertEquals(120.16, rider.get("longitude").getAsDouble(), 0);
        // MyApplication keeps coordinates as strings; 30.27 is stored as "30.27", not padded.
        assertEquals("30.27", MyApplication.getLat());
        assertEquals("120.16", MyApplication.getLng());

        // Notifications are off, so the prompt shows; confirming it must start the system
        // notification settings.
        Dialog prompt = prompt();
        assertEquals("\u5e94\u7528\u9700\u8981\u4f7f\u7528\u901a\u77e5\u6743\u9650", ((TextView) prompt.findViewById(R.id.content_txt)).getText().toString());
        prompt.findViewById(R.id.confirm_btn).performClick();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // After a new fix, advancing the clock 60000 ms leads to another report; the test waits
        // for the server to hold 30.3 and then checks the cached longitude.
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(30.3, 120.2));
        Screens.idle(60000);
        Screens.waitFor(() -> server.rider(BackendServer.SEED_TEL).get("latitude").getAsDouble() == 30.3);
        assertEquals("120.2", MyApplication.getLng());
    }

    @Test
    public void aPushNotificationPlaysTheSoundLoggingOutClosesMain() throws Exception {
        MainActivity main = Screens.launch(MainActivity.class, new Intent());
        // soundPool is a private static field, so it is read by reflection with a null receiver;
        // clearPlayed drops sounds from launch so only the push's sound counts.
        Field pool = MyApplication.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        shadowOf((SoundPool) pool.get(null)).clearPlayed();
        MobPush.deliver(new MobPushNotifyMessage("新订单", "您有一个新的回收订单"));
        assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.tips));

        // The settings screen posts LOGOUT as it closes for the login screen.
        EventBus.getDefault().post(new MessageEventBase(EventCodes.LOGOUT, ""));
        assertTrue(main.isFinishing());

        // A main screen that is gone no longer takes pushes: one receiver fewer logs the next one.
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        int live = receiversOf("一");
        gone.pause().stop().destroy();
        assertEquals(live - 1, receiversOf("二"));
    }

    /** Delivers a custom push and counts the receivers that logged it. */
    private static int receiversOf(String content) {
        // Each receiver that logs the message adds one line to the "LogUtils" tag ending in
        // "content=<content>}", and those lines are counted.
        MobPush.deliver(new MobPushCustomMessage(content));
        int n = 0;
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("LogUtils")) if (line.msg.endsWith("content=" + content + "}")) n++;
        return n;
    }
}
