/*
 * Exercises the home tab of the main screen against the test server: notices, banner, the list of
 * orders waiting for a rider, clock-in and clock-out, and the shortcut buttons. Setup signs the
 * seed rider in by token, launches MainActivity, finds the FragmentHome it hosts and waits until
 * its first loads have landed. The helpers waiting() and state() read the server's orders table
 * directly, so each check compares the screen with server state. post() plays the rider's other
 * device and changes that state behind the screen's back. Screens does the idling and waiting, and
 * Robolectric shadows expose toasts, popups and started activities.
 */
package com.pelsaren.qchsqs.ui.fragment.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.base.BaseFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.adapter.OrderAdapter;
import com.pelsaren.qchsqs.ui.fragment.order.FragmentOrder;
import com.pelsaren.qchsqs.ui.kshs.KshsMainActivity;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.ui.order.huishou.HuishouOrderDetailActivity;
import com.pelsaren.qchsqs.ui.qc_code.QcCodeActivity;
import com.pelsaren.qchsqs.ui.zdhs.ZdhsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest {
    /**
     * Set again in openHome before each test.
     */
    private BackendServer server;
    private MainActivity main;
    private FragmentHome home;

    @Before
    public void openHome() {
        server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        main = Screens.launch(MainActivity.class, new Intent());
        // The last FragmentHome in the manager is kept; if none is found home stays null and the
        // wait below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentHome) home = (FragmentHome) f;
        // Ready means the clock button has a label and the list holds exactly as many rows as the
        // server has waiting orders, so later checks can compare rows() with waiting().
        Screens.waitFor(() -> home.signBtn.getText().length() > 0 && rows() == waiting());
    }

    /** The orders the server has waiting for this rider. */
    private int waiting() {
        // Counts orders with status 1, an empty horse_id and no "1" string in refused_by. state()
        // shows an order this rider took as "2/1", so 1 is this rider's id. A missing refused_by
        // prints as "null", and that order is counted.
        int n = 0;
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_status").getAsInt() == 1 && o.get("horse_id").getAsString().isEmpty() && !String.valueOf(o.get("refused_by")).contains("\"1\"")) n++;
        }
        return n;
    }

    /** A ButterKnife-bound click; idling lets its debouncer take the next one. */
    private static void click(View v) {
        v.performClick();
        Screens.idle(0);
    }

    private int rows() {
        // Counts the adapter's data, not the rows the RecyclerView has laid out.
        return ((OrderAdapter) home.orderRv.getAdapter()).getData().size();
    }

    private void tapRow(int position, int id) {
        // Works only for a position whose view holder exists, that is one already laid out;
        // otherwise this throws NullPointerException.
        home.orderRv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private String state(String ordernum) {
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            // order_status is added as its JSON text. An unassigned order in status 1 reads "1/",
            // and one in status 2 taken by rider 1 reads "2/1". Returns null when no order has
            // that number.
            if (o.get("ordernum").getAsString().equals(ordernum)) return o.get("order_status") + "/" + o.get("horse_id").getAsString();
        }
        return null;
    }

    /** Taps the item at position in the list popup shown last. */
    private static void choose(int position) {
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        // Measuring and laying the popup's list out by hand at 400 by 800 gives it view holders;
        // without them findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The rider's other device calls the server. */
    private void post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // form holds name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        // Runs synchronously on a new OkHttpClient, apart from the app's own client but with the
        // same token, and closes the response without reading it.
        new OkHttpClient().newCall(new Request.Builder().url(server.base() + path)
                .header("Authorization", BaseApplication.getRequestToken()).post(body.build()).build()).execute().close();
    }

    private static Dialog confirm() {
        Dialog shown = null;
        // Keeps the last shown dialog that is still showing and has a confirm button; returns null
        // when there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.confirm_btn) != null) shown = d;
        return shown;
    }

    @Test
    public void openShowsNoticesClockAndWaitingOrdersThePollKeepsThemFresh() throws Exception {
        // The label means clock in, so the seed rider starts off duty.
        assertEquals("上班打卡", home.signBtn.getText().toString());
        int notice = 0;
        // Notices are the articles with catid "13", shown in table order; notice counts them, so
        // the child count must match exactly.
        for (JsonElement e : server.table("articles"))
            if (e.getAsJsonObject().get("catid").getAsString().equals("13"))
                assertEquals(e.getAsJsonObject().get("title").getAsString(), ((TextView) home.bulletinView.getChildAt(notice++).findViewById(R.id.name_txt)).getText().toString());
        assertEquals(notice, home.bulletinView.getChildCount());
        // The banner asks for the server's ad picture, not the local placeholder.
        Object page = home.bannerView.findViewById(R.id.banner_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Glide keeps its request target in the view's tag; that object's private model field
        // holds the image address that was asked for.
        Field picture = page.getClass().getDeclaredField("model");
        picture.setAccessible(true);
        assertTrue(String.valueOf(picture.get(page)).endsWith("/img/demo.png"));
        int before = rows();
        // The count label shows the row count as plain text.
        assertEquals(before + "", home.orderCountTxt.getText().toString());
        // Cleared so the wait below sees only the toast this tap raises.
        ShadowToast.reset();

        // Another device of the rider takes an order; the 30 s poll brings the list in line.
        String last = home.orderRv.findViewHolderForAdapterPosition(before - 1).itemView.<TextView>findViewById(R.id.order_no_txt).getText().toString();
        // flag 1 takes the last order for the rider from outside, while the screen still shows it.
        post("/HorseApi/Order/takeOrder", "flag", "1", "ordernum", last);
        // Taking the now stale row is refused by the server: the toast says another rider has the
        // order, and the list keeps its size until the next poll.
        tapRow(before - 1, R.id.operation_btn);
        Screens.waitFor(() -> ShadowToast.shownToastCount() > 0 && rows() == before);
        assertEquals("该订单已被其他骑手接单", ShadowToast.getTextOfLatestToast());
        // Moving the clock on 30 s fires the poll that reloads the list.
        Screens.idle(30000);
        Screens.waitFor(() -> rows() == before - 1);
        assertEquals(before - 1, rows());
        assertEquals(before - 1, waiting());
        // The count label stays visible only while an order is left, so with one row before it
        // hides.
        assertEquals(before > 1, home.orderCountTxt.getVisibility() == View.VISIBLE);
    }

    @Test
    public void takingAnOrderMovesItToThisRiderRejectingHidesIt() {
        String first = home.orderRv.findViewHolderForAdapterPosition(0).itemView.<TextView>findViewById(R.id.order_no_txt).getText().toString();
        int before = rows();
        // "1/" means waiting with no rider.
        assertEquals("1/", state(first));
        // Tapping the card body opens the detail screen, keyed by ordernum.
        tapRow(0, R.id.content_view);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HuishouOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("ordernum"));

        // Taking removes the order from this list, and the server sets status 2 with this rider's
        // id.
        tapRow(0, R.id.operation_btn);
        Screens.waitFor(() -> rows() == before - 1);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2/1", state(first));

        // After the take, position 0 holds the next order.
        String next = home.orderRv.findViewHolderForAdapterPosition(0).itemView.<TextView>findViewById(R.id.order_no_txt).getText().toString();
        // Refusing hides the order from this rider only: it leaves the list, yet the server keeps
        // it at status 1 with no rider.
        tapRow(0, R.id.ju_btn);
        Screens.waitFor(() -> rows() == before - 2);
        assertEquals(before - 2, rows());
        assertEquals("已拒绝该订单", ShadowToast.getTextOfLatestToast());
        assertEquals("1/", state(next));
    }

    @Test
    public void clockInThroughThePopupAndOutThroughTheConfirmAPullShowsTheServerState() throws Exception {
        // Clock-in sends the app's stored position, and these values come back in the server's
        // clock record.
        MyApplication.setLat("30.27");
        MyApplication.setLng("120.16");
        click(home.signBtn);
        PopupWindow sign = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = sign.getContentView();
        // The bottom button checks start time, end time and distance in that order. Each tap with
        // a field empty toasts that field's message, and the loop then fills the field so the next
        // tap reaches the next check.
        String[] toasts = {"请选择开始时间", "请选择结束时间", "请选择接单距离"};
        int[] fields = {R.id.time_txt1, R.id.time_txt2, R.id.distance_txt};
        for (int i = 0; i < 3; i++) {
            click(form.findViewById(R.id.bottom_btn));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            form.findViewById(fields[i]).performClick();
            // Entry 1 of each time list and entry 2 of the distance list; the server later holds
            // them as 08:00, 18:00 and 5000 for the "5公里" label.
            choose(i == 2 ? 2 : 1);
        }
        assertEquals("5公里", ((TextView) form.findViewById(R.id.distance_txt)).getText().toString());
        click(form.findViewById(R.id.bottom_btn));
        // Once clocked in, the label switches to clock-out, the popup closes and the toast reports
        // success.
        Screens.waitFor(() -> home.signBtn.getText().toString().equals("下班打卡"));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isShowing());
        // server.rider reads the stored record, so this checks what the request carried, not what
        // the screen shows.
        JsonObject clock = server.rider(BackendServer.SEED_TEL).getAsJsonObject("clock");
        assertEquals("08:00-18:00 5000", clock.get("start_time").getAsString() + "-" + clock.get("end_time").getAsString() + " " + clock.get("distance").getAsString());
        assertEquals(30.27, clock.get("latitude").getAsDouble(), 0);
        assertEquals(120.16, clock.get("longitude").getAsDouble(), 0);

        // Clocking out goes through a confirm dialog, not the popup.
        click(home.signBtn);
        Dialog out = confirm();
        assertEquals("是否确认进行下班打卡？", ((TextView) out.findViewById(R.id.content_txt)).getText().toString());
        out.findViewById(R.id.confirm_btn).performClick();
        Screens.waitFor(() -> home.signBtn.getText().toString().equals("上班打卡"));
        // The toast means off duty.
        assertEquals("已下班", ShadowToast.getTextOfLatestToast());

        // Clocks in from outside the app, which only a pull to refresh shows here; autoRefresh
        // returns true when a refresh starts.
        post("/HorseApi/Horse/upClock", "distance", "1000", "latitude", "30", "longitude", "120", "start_time", "07:00", "end_time", "17:00");
        assertTrue(home.refreshLayout.autoRefresh());
        Screens.waitFor(() -> home.signBtn.getText().toString().equals("下班打卡"));
        assertEquals("下班打卡", home.signBtn.getText().toString());
        // Leaves the rider clocked out on the server.
        post("/HorseApi/Horse/cancelClock");
    }

    @Test
    public void shortcutButtonsOpenTheirScreens() {
        ShadowToast.reset();
        // Without the camera permission the scan shortcut only toasts, asking for the permission
        // to be granted in settings.
        click(home.qcBtn);
        assertEquals("无法获取权限，请在设置中授权", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View[] buttons = {home.qcBtn, home.ksBtn, home.zdBtn};
        Class<?>[] screens = {QcCodeActivity.class, KshsMainActivity.class, ZdhsMainActivity.class};
        // getNextStartedActivity consumes each intent, so each check sees only the screen its own
        // button started.
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The orders shortcut starts no screen; it switches tabs inside MainActivity, hiding home
        // and showing the orders tab.
        click(home.orderBtn);
        assertTrue(home.isHidden());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentOrder) assertFalse(f.isHidden());
    }

    @Test
    public void aClockAnswerThatArrivesAfterMainIsGoneIsDropped() throws Exception {
        // A second MainActivity built only for this test, so destroying it leaves main alone.
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentHome tab = null;
        for (Fragment f : gone.get().getSupportFragmentManager().getFragments()) if (f instanceof FragmentHome) tab = (FragmentHome) f;
        // The presenter sits in a private field of BaseFragment and is read by reflection to start
        // a clock request directly.
        Field presenter = BaseFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((HomePresenter) presenter.get(tab)).loadClockInfo();
        // The activity is torn down while the request is under way, so the answer arrives with no
        // view left to update; with no assertion, the test passes if that late answer throws
        // nothing.
        gone.pause().stop().destroy();
        // Every answer is back once OkHttp runs no call; idling then delivers what was not cancelled.
        Screens.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }
}
