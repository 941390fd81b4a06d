/*
 * Covers how a recycling station settles a checked transport: by a payment code shown on another
 * screen, or by launching a WeChat mini program, with the backend's notify endpoint recording the
 * payment. installWeChat makes the WeChat Open SDK find the app by installing a package that
 * carries the SDK's own expected signature and a content provider at the SDK's authority.
 * WeChat.query keeps the SDK's selection arguments, so the test can read the launch request.
 * answer feeds the mini program's reply back through the entry activity and returns the toast it
 * raises. The second test shows that a transport that has not been checked cannot be paid.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.adapter.OrderAdapter;
import com.pelsaren.qchsqs.ui.fragment.order.FragmentOrderTest;
import com.pelsaren.qchsqs.ui.mine.swtz.InvitationActivity;
import com.pelsaren.qchsqs.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.pelsaren.qchsqs.ui.order.OrderFlow.order;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.row;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.signIn;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.text;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuiShouZhanConfrimOrderActivityTest {
    private final BackendServer server = signIn(this);

    /** Stand-in for the WeChat app's side: it takes the SDK's mini-program launch as the app would. */
    public static class WeChat extends ContentProvider {
        /**
         * Written by the provider's query and read by the test. It stays null until the SDK sends
         * a launch, which is what the test waits on. It is static because Robolectric creates the
         * provider instance, not the test.
         */
        static String[] launched;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The test reads index 1 as the mini program name, 2 as the page path and 3 as the
            // program type.
            launched = args;
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** WeChat is installed, signed as the SDK expects, and takes the SDK's requests. */
    private static void installWeChat() throws Exception {
        // The expected signature is private to the SDK, so it is read by reflection rather than
        // copied, which keeps the installed package matching what the SDK compares against.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // Registers the provider under the authority the SDK queries, so its launch request
        // reaches WeChat.query.
        Robolectric.setupContentProvider(WeChat.class, "com.tencent.mm.sdk.comm.provider");
    }

    /** The mini program's result reaching WXEntryActivity as WeChat sends it; paid only when the call says so. */
    private static String answer(boolean paid) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // The paid flag travels in extMsg as the text "true" or "false".
        resp.extMsg = paid ? "true" : "false";
        // Clearing earlier toasts makes the returned text belong to this reply alone.
        ShadowToast.reset();
        Screens.fromWechat(resp);
        return ShadowToast.getTextOfLatestToast();
    }

    private static HuiShouZhanConfrimOrderActivity open(String ordernum) {
        HuiShouZhanConfrimOrderActivity screen = Screens.launch(HuiShouZhanConfrimOrderActivity.class, new Intent().putExtra("ordernum", ordernum));
        // Same wait as on the check screen: the rows come from an asynchronous load.
        Screens.waitFor(() -> screen.huishouRv.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void theStationPaysThroughTheMiniProgramOrTheCodeAndThePaidOrderIsLeft() throws Exception {
        installWeChat();
        HuiShouZhanConfrimOrderActivity screen = open("YS202406070001");
        // One line of 30 jin at 1.20 per jin gives the 36.00 total; the first button reads online
        // payment.
        assertEquals("6.00元 36.00元 城西回收站 线上支付", screen.shouyiTxt.getText() + " " + screen.priceTxt.getText() + " " + screen.nameTxt.getText() + " " + screen.bottomBtn1.getText());
        View line = row(screen.huishouRv, 0);
        assertEquals("金属-废铁 30斤 1.20元/斤 ￥36.00", text(line, R.id.name_txt) + " " + text(line, R.id.zl_txt) + " " + text(line, R.id.dj_txt) + " " + text(line, R.id.price_txt));

        // This button opens the payment code screen with type 4 and the transport number, and that
        // screen shows the amount to scan.
        screen.bottomBtn1.performClick();
        Intent code = shadowOf(screen).getNextStartedActivity();
        assertEquals("4 YS202406070001", code.getStringExtra("type") + " " + code.getStringExtra("ordernum"));
        InvitationActivity qr = Screens.launch(InvitationActivity.class, code);
        Screens.waitFor(() -> Screens.texts(qr.getWindow().getDecorView()).contains("请回收站扫码支付36.00元"));
        assertTrue(Screens.texts(qr.getWindow().getDecorView()).contains("收款码"));

        // The other button launches the mini program; the wait ends once the SDK's query has
        // reached the provider.
        screen.bottomBtn.performClick();
        Screens.waitFor(() -> WeChat.launched != null);
        assertEquals("gh_recycle_pay", WeChat.launched[1]);
        assertEquals(String.valueOf(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE), WeChat.launched[3]);
        // The regex takes the pay_sn value out of the JSON embedded in the page path, so the
        // notify call below can name this payment.
        String path = WeChat.launched[2], sn = path.replaceAll(".*\"pay_sn\":\"(\\w+)\".*", "$1");
        assertTrue(path, path.startsWith("pages/pay/recycle?rc_result={\"transport_ordernum\":\"YS202406070001\",\"total\":\"36.00\""));

        // A reply without payment leaves the screen open.
        assertEquals("未支付！", answer(false));
        assertFalse(screen.isFinishing());
        // Posting the pay_sn to the backend's notify endpoint records the payment on the server
        // before the paid reply arrives.
        new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/Api/Pay/recyclePayNotify")
                .post(new FormBody.Builder().add("pay_sn", sn).build()).build()).execute().close();
        // After the paid reply the screen closes and the suborder's status becomes 5.
        assertEquals("支付成功！", answer(true));
        assertTrue(screen.isFinishing());
        assertEquals(5, order(server, "HS202406070909").get("order_status").getAsInt());

        // leaving the paid settlement turns the Orders tab to 已完成, which lists the order
        View tab = FragmentOrderTest.ordersTab().getView();
        RecyclerView orders = tab.findViewById(R.id.order_rv), limits = tab.findViewById(R.id.limit_rv);
        // A paid order reopened shows 已支付 on its first button and hides the other; tapping it
        // closes the screen.
        HuiShouZhanConfrimOrderActivity paid = open("HS202406070909");
        assertEquals("已支付", paid.bottomBtn1.getText().toString());
        assertEquals(View.GONE, paid.bottomBtn.getVisibility());
        paid.bottomBtn1.performClick();
        assertTrue(paid.isFinishing());
        // The order list fills asynchronously, so the test waits for the paid order to appear. The
        // tab strip's underline is then on position 4 and off position 0.
        Screens.waitFor(() -> ((OrderAdapter) orders.getAdapter()).getData().stream().anyMatch(o -> o.ordernum.equals("HS202406070909")));
        assertEquals(View.VISIBLE, row(limits, 4).findViewById(R.id.line_view).getVisibility());
        assertEquals(View.INVISIBLE, row(limits, 0).findViewById(R.id.line_view).getVisibility());
    }

    @Test
    public void onlyACheckedTransportCanBePaid() {
        // This transport has not been checked, so payment is refused with a toast.
        HuiShouZhanConfrimOrderActivity screen = open("YS202406080001");
        assertEquals("请先核对回收产品", toastAfter(screen.bottomBtn));
    }
}
