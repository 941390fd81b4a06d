/*
 * Follows a rider sending chosen goods from one or more orders to a recycling station. open sets a
 * known current position, launches the transport screen for a comma-separated list of order ids
 * and waits for the station list, whose last row adds a station. The first test taps through the
 * station detail, feedback and add-station links, drops a goods line, picks a different station on
 * the map screen and submits. It then reads both orders back from the backend, while the events
 * list catches the bus messages sent during the submit. The second test covers an empty choice of
 * goods, an order no longer waiting for transport, and the map screen before it has a location
 * fix.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;

import com.amap.api.maps.model.Marker;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.util.EventCodes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.order.OrderFlow.order;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.row;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.signIn;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.text;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YunShuOrderActivityTest {
    private final BackendServer server = signIn(this);
    /**
     * Filled by onMessage only while this test object is registered on the default bus, which is
     * just around the submit.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageEventBase message) {
        events.add(message.code);
    }

    private static YunShuOrderActivity open(String orderIds) {
        // Set before launch, so the screen starts with a known current position.
        MyApplication.setLat("30.27");
        MyApplication.setLng("120.15");
        YunShuOrderActivity screen = Screens.launch(YunShuOrderActivity.class, new Intent().putExtra("order_ids", orderIds));
        // The wait needs more than one row because the list always ends with the add-station row.
        Screens.waitFor(() -> screen.huishouzhanRv.getAdapter().getItemCount() > 1);
        return screen;
    }

    /** The next screen started: its class and its extras, sorted by name. */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Keeps only the simple class name and lists the extras in key order, so the string is
        // stable, for example "MyYijianFankuiActivity hs_id=2 type=1".
        StringBuilder out = new StringBuilder(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        for (String k : new TreeSet<>(next.getExtras().keySet())) out.append(' ').append(k).append('=').append(next.getExtras().get(k));
        return out.toString();
    }

    @Test
    public void theChosenGoodsGoToTheStationPickedOnTheMap() {
        // The two orders together are worth 16.00, and the first station row starts checked.
        YunShuOrderActivity screen = open("905,906");
        assertEquals("16.00元 该订单包含2个子订单", screen.priceTxt.getText() + " " + screen.orderBtn.getText());
        assertEquals("纸箱 15斤", text(row(screen.productRv, 0), R.id.name_txt) + " " + text(row(screen.productRv, 0), R.id.zl_txt));
        View east = row(screen.huishouzhanRv, 0);
        assertEquals("城东回收站 6.4km", text(east, R.id.name_txt) + " " + text(east, R.id.distance_txt));
        assertTrue(((CheckBox) east.findViewById(R.id.cb)).isChecked());
        assertEquals("添加回收站", text(row(screen.huishouzhanRv, 2), R.id.name_txt));

        // Each row link starts its own screen. The row body opens the station detail with its id,
        // the feedback button passes hs_id and type 1, and the add row opens AddMtActivity with
        // type 3.
        row(screen.huishouzhanRv, 0).findViewById(R.id.r_view).performClick();
        assertEquals("HszDetailActivity id=1", started(screen));
        row(screen.huishouzhanRv, 1).findViewById(R.id.fk_btn).performClick();
        assertEquals("MyYijianFankuiActivity hs_id=2 type=1", started(screen));
        row(screen.huishouzhanRv, 2).findViewById(R.id.address_btn).performClick();
        assertEquals("AddMtActivity type=3", started(screen));
        // After another row is ticked, the ADD_SUCCESS event leaves the first row checked again.
        row(screen.huishouzhanRv, 1).findViewById(R.id.cb_view).performClick();
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.ADD_SUCCESS, ""));
        Screens.waitFor(() -> ((CheckBox) row(screen.huishouzhanRv, 0).findViewById(R.id.cb)).isChecked());

        // The same button on a goods row unchooses that line, lowering the total from 16.00 to
        // 12.00.
        row(screen.productRv, 1).findViewById(R.id.address_btn).performClick();
        Screens.waitFor(() -> screen.priceTxt.getText().toString().equals("12.00元"));

        // With the permission granted and a last known GPS fix set, the map screen has a position;
        // the list intent below carries its coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.10);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        screen.moreBtn.performClick();
        NearbyHszActivity nearby = Screens.launch(NearbyHszActivity.class, shadowOf(screen).getNextStartedActivity());
        // Both stations appear as markers. The first has title "2", the same value stored as
        // recycle_id after the submit.
        Screens.waitFor(() -> nearby.map.getMap().getMapScreenMarkers().size() == 2);
        Marker west = nearby.map.getMap().getMapScreenMarkers().get(0);
        assertEquals("2", west.getTitle());
        nearby.map.getMap().performMarkerClick(west);
        Screens.waitFor(() -> nearby.infoView.getVisibility() == View.VISIBLE);
        assertEquals("城西回收站 留和路200号 13700000002 3.5km", nearby.nameTxt.getText() + " " + nearby.addressTxt.getText() + " " + nearby.telTxt.getText() + " " + nearby.distanceTxt.getText());
        nearby.telBtn.performClick();
        assertEquals("tel:13700000002", shadowOf(nearby).getNextStartedActivity().getDataString());
        // Pending work is run before the next tap, so each started intent or toast is read right
        // after the tap that caused it.
        Screens.idle(0);
        nearby.dhBtn.performClick();
        // Route guidance needs the external map app; when it is not installed, a toast says so.
        assertEquals("高德地图未安装", ShadowToast.getTextOfLatestToast());
        Screens.idle(0);
        nearby.listBtn.performClick();
        // The list gets the fix's coordinates; 120.10 prints as 120.1 because the extra holds a
        // number, not text.
        assertEquals("NearbyListActivity latitude=30.27 longitude=120.1", started(nearby));
        Screens.idle(0);
        // Choosing closes the map and puts the chosen station at the top of the list, checked,
        // with the previous choice cleared.
        nearby.findViewById(R.id.choose_btn).performClick();
        assertTrue(nearby.isFinishing());
        assertEquals("城西回收站", text(row(screen.huishouzhanRv, 0), R.id.name_txt));
        assertTrue(((CheckBox) row(screen.huishouzhanRv, 0).findViewById(R.id.cb)).isChecked());
        assertFalse(((CheckBox) row(screen.huishouzhanRv, 1).findViewById(R.id.cb)).isChecked());

        Screens.idle(0);
        EventBus.getDefault().register(this);
        // Registered only for the submit, so events holds just what the submit posts.
        assertEquals("提交成功", toastAfter(screen.bottomBtn));
        EventBus.getDefault().unregister(this);
        assertTrue(screen.isFinishing());
        assertTrue(events.contains(EventCodes.ORDER_TAB_IN_TRANSPORT));
        // After the submit the order has status 4 and the chosen station 2, and both orders share
        // one transport number. The unchosen second goods line carries no recycle_num.
        JsonObject sent = order(server, "HS202406090905");
        assertEquals("4 2 10.00 2.00", sent.get("order_status") + " " + sent.get("recycle_id").getAsString() + " "
                + sent.get("recycle_total").getAsString() + " " + sent.get("profit_total").getAsString());
        assertEquals(sent.get("transport_ordernum"), order(server, "HS202406090906").get("transport_ordernum"));
        assertFalse(sent.getAsJsonArray("goods_list").get(1).getAsJsonObject().has("recycle_num"));
    }

    @Test
    public void goodsMustBeChosenAndOnlyOrdersWaitingForTransportGo() {
        YunShuOrderActivity screen = open("910");
        // Unchoosing the only goods line brings the total to 0.00, and submitting is then refused.
        row(screen.productRv, 0).findViewById(R.id.address_btn).performClick();
        Screens.waitFor(() -> screen.priceTxt.getText().toString().equals("0.00元"));
        assertEquals("请选择运输产品", toastAfter(screen.bottomBtn));

        ShadowToast.reset();
        // An order that is not waiting for transport is refused as the screen loads, with a toast
        // saying its status has changed.
        Screens.launch(YunShuOrderActivity.class, new Intent().putExtra("order_ids", "907"));
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单状态已变更", ShadowToast.getTextOfLatestToast());

        // Before its first fix, the station map's list has no position to open with.
        NearbyHszActivity nearby = Screens.launch(NearbyHszActivity.class, new Intent());
        nearby.listBtn.performClick();
        assertNull(shadowOf(nearby).getNextStartedActivity());
    }
}
