/*
 * Drives the order fragment's card buttons against the test backend and checks what each tap
 * starts, shows or writes. Each test opens the fragment through FragmentOrderTest's helpers and
 * taps a button inside the card for one order number. It then reads one of three results: the next
 * started activity, the latest toast, or the order row in the server's orders table. Each intent
 * check takes the next started activity off Robolectric's queue, so the checks have to follow the
 * taps in the same order.
 */
package com.pelsaren.qchsqs.ui.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.order.huishou.HeshiHuiShouActivity;
import com.pelsaren.qchsqs.ui.order.huishou.HuishouConfrimOrderActivity;
import com.pelsaren.qchsqs.ui.order.huishou.HuishouOrderDetailActivity;
import com.pelsaren.qchsqs.ui.order.huishouzhan.HeshiHuiShouZhanActivity;
import com.pelsaren.qchsqs.ui.order.huishouzhan.HuiShouZhanConfrimOrderActivity;
import com.pelsaren.qchsqs.ui.order.yunshu.YunShuOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.fragment.order.FragmentOrderTest.card;
import static com.pelsaren.qchsqs.ui.fragment.order.FragmentOrderTest.click;
import static com.pelsaren.qchsqs.ui.fragment.order.FragmentOrderTest.nums;
import static com.pelsaren.qchsqs.ui.fragment.order.FragmentOrderTest.open;
import static com.pelsaren.qchsqs.ui.fragment.order.FragmentOrderTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Own server: these tests change the orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderCardActionsTest {
    /**
     * The fragment under test, set by each test before any helper runs; every helper reads it.
     */
    private FragmentOrder f;

    /**
     * Looks up the card that card() returns for the order number and clicks the view with the
     * given id inside it.
     */
    private void tap(String ordernum, int button) {
        click(card(f, ordernum).findViewById(button));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so one tap can be checked only once;
     * the activity class and one string extra are compared.
     */
    private void opened(Class<? extends Activity> screen, String key, String value) {
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(key));
    }

    /**
     * The dial intent must carry exactly "tel:" followed by the number, for example
     * tel:13900000001.
     */
    private void dialled(String tel) {
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:" + tel, next.getDataString());
    }

    /**
     * The assertion after the wait makes a failure report both the expected and the latest toast
     * text.
     */
    private void toasted(String text) {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scans the orders table in order for a matching ordernum; if none matches, an AssertionError
     * carrying the number is thrown, so the failure names the order.
     */
    private static JsonObject order(BackendServer server, String ordernum) {
        for (JsonElement e : server.table("orders"))
            if (e.getAsJsonObject().get("ordernum").getAsString().equals(ordernum)) return e.getAsJsonObject();
        throw new AssertionError(ordernum);
    }

    @Test
    public void cardButtonsTakeRejectOpenDialAndNavigate() {
        BackendServer server = Screens.server(this);
        f = open(this);
        tap("HS202406010001", R.id.content_view);
        opened(HuishouOrderDetailActivity.class, "ordernum", "HS202406010001");
        tap("HS202406010001", R.id.tel_btn);
        dialled("13900000001");
        // Taking the order must toast 接单成功, drop the card from the first tab and record status 2
        // with rider id "1" on the server.
        tap("HS202406010001", R.id.operation_btn);
        toasted("接单成功");
        Screens.waitFor(() -> !nums(f).contains("HS202406010001"));
        assertFalse(nums(f).contains("HS202406010001"));
        assertEquals(2, order(server, "HS202406010001").get("order_status").getAsInt());
        assertEquals("1", order(server, "HS202406010001").get("horse_id").getAsString());
        // Refusing keeps the order on the server but stores the rider's id in refused_by, whose
        // JSON text is ["1"], and drops the card from this tab.
        tap("HS202406010002", R.id.ju_btn);
        toasted("已拒绝该订单");
        Screens.waitFor(() -> !nums(f).contains("HS202406010002"));
        assertFalse(nums(f).contains("HS202406010002"));
        assertEquals("[\"1\"]", order(server, "HS202406010002").get("refused_by").toString());

        // On tab 1 the taken order is listed again; its action button opens HeshiHuiShouActivity,
        // while the one for HS202405310501 opens the confirm screen, both with the ordernum extra.
        tab(f, 1);
        assertTrue(nums(f).contains("HS202406010001"));
        tap("HS202406010001", R.id.operation_btn);
        opened(HeshiHuiShouActivity.class, "ordernum", "HS202406010001");
        tap("HS202405310501", R.id.operation_btn);
        opened(HuishouConfrimOrderActivity.class, "ordernum", "HS202405310501");

        // On tab 2 the action button passes the order id "105" under order_ids instead of the
        // order number.
        tab(f, 2);
        tap("HS202405290005", R.id.operation_btn);
        opened(YunShuOrderActivity.class, "order_ids", "105");
        tap("HS202405290005", R.id.content_view);
        opened(HuishouOrderDetailActivity.class, "ordernum", "HS202405290005");

        tab(f, 3);
        tap("HS202405280006", R.id.tel_btn);
        dialled("13700000001");
        tap("HS202405280006", R.id.hd_btn);
        opened(HeshiHuiShouZhanActivity.class, "ordernum", "HS202405280006");
        tap("HS202405270503", R.id.hd_btn);
        opened(HuiShouZhanConfrimOrderActivity.class, "ordernum", "HS202405270503");
        // Tapping this card's body starts nothing, so the queue of started activities is empty.
        tap("HS202405280006", R.id.content_view);
        assertEquals(null, shadowOf(f.getActivity()).getNextStartedActivity());
        // Without the map package the button only toasts 高德地图未安装; once installPackage registers
        // com.autonavi.minimap, the same tap starts an intent bound to that package whose data
        // ends with the destination's latitude, longitude and name.
        tap("HS202405280006", R.id.operation_btn);
        assertEquals("高德地图未安装", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(f.getActivity().getPackageManager()).installPackage(amap);
        tap("HS202405280006", R.id.operation_btn);
        Intent route = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().endsWith("&dlat=30.2905&dlon=120.212&dname=艮山东路100号&dev=0&m=0&t=0"));
    }

    @Test
    public void aStaleOrderCannotBeTakenAndAnExpiredLoginIsSaid() throws Exception {
        f = open(this);
        // The order is taken through the backend first, so the fragment still shows a card the
        // server has already given away, and the tap must toast the taken-by-another-rider message
        // while the card stays.
        FragmentOrderTest.post("Order/takeOrder", "flag", "1", "ordernum", "HS202406010003");
        tap("HS202406010003", R.id.operation_btn);
        toasted("该订单已被其他骑手接单");
        assertTrue(nums(f).contains("HS202406010003"));

        // With the token set to "expired", a pull to refresh must end in the expired-login toast.
        BaseApplication.setRequestToken("expired");
        f.refreshLayout.autoRefresh();
        toasted("登录状态失效，请重新登录");
    }
}
