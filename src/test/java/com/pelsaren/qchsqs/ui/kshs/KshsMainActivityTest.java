/*
 * Covers the quick-recycling main screen: choosing a shop or full-time recycler, building priced
 * goods lines, and submitting. addLine drives the goods dialog for each line. The chooser is
 * launched by hand with the intent the main screen started; picking a row there finishes it and
 * fills the main screen. A submit is checked twice, through the started confirmation screen and
 * through the order row the server stored. The last test checks a rider with no goods and a
 * signed-out screen.
 */
package com.pelsaren.qchsqs.ui.kshs;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.order.ks.KshsConfrimOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class KshsMainActivityTest {
    private final BackendServer server = Screens.server(this);

    /**
     * The token for the given phone is set before launch, and settle waits until the screen's
     * first loading has ended.
     */
    private KshsMainActivity open(String tel) {
        Quick.login(server, tel);
        KshsMainActivity screen = Screens.launch(KshsMainActivity.class, new Intent());
        Quick.settle();
        return screen;
    }

    /** Opens the goods dialog, picks a category and goods (or keeps the first), types the quantity and confirms. */
    static void addLine(View button, int category, int goods, String num) {
        Quick.click(button);
        Dialog dialog = Screens.latestDialog();
        // A negative category skips both list taps, so the dialog's first category and goods stay
        // selected.
        if (category >= 0) {
            Quick.tap(dialog.findViewById(R.id.type_rv), category);
            Quick.tap(dialog.findViewById(R.id.type_child_rv), goods);
        }
        ((EditText) dialog.findViewById(R.id.zl_edit)).setText(num);
        dialog.findViewById(R.id.bottom_btn).performClick();
        Quick.settle();
    }

    @Test
    public void chooseShopAndSubmitOpensTheConfirmation() {
        KshsMainActivity screen = open(BackendServer.SEED_TEL);
        Quick.click(screen.submitBtn);
        assertEquals("请选择门店或专职回收员", getTextOfLatestToast());

        Quick.click(screen.view2);
        // Robolectric only records started intents, so the test launches ChooseMdActivity itself
        // with the intent view2 started.
        ChooseMdActivity choose = Screens.launch(ChooseMdActivity.class, shadowOf(screen).getNextStartedActivity());
        Quick.settle();
        assertEquals(Arrays.asList("门店", "专职回收员"), Screens.texts(choose.topRv));
        // Each shop row yields two texts: the name and phone joined by three spaces, then the
        // address.
        assertEquals(Arrays.asList("文三路门店   13700000003", "文三路50号", "庆春路门店   13700000004", "庆春路30号"), Screens.texts(choose.listRv));
        Quick.tap(choose.topRv, 1);
        Quick.settle();
        assertEquals(Arrays.asList("钱师傅   13600000001", "文一路20号"), Screens.texts(choose.listRv));
        Quick.tap(choose.topRv, 0);
        Quick.settle();
        // The search leaves the one matching shop, and pulling up for more adds nothing, so the
        // count stays 1.
        choose.searchEdit.setText("庆春");
        Quick.click(choose.searchBtn);
        Quick.settle();
        assertEquals(Arrays.asList("庆春路门店   13700000004", "庆春路30号"), Screens.texts(choose.listRv));
        pullUp(choose.refreshLayout);
        Quick.settle();
        assertEquals(1, choose.listRv.getAdapter().getItemCount());
        // Picking the row finishes the chooser, and the main screen shows the shop's name and
        // reveals view1.
        Quick.tap(choose.listRv, 0);
        assertTrue(choose.isFinishing());
        assertEquals("庆春路门店", Quick.text(screen.nameTxt));
        assertTrue(screen.view1.isShown());

        Quick.click(screen.submitBtn);
        assertEquals("请添加您要回收的物品信息", getTextOfLatestToast());
        // One line of 12 of the first goods plus a remark; the server stores the order with status
        // 2, shop_id "4", the remark and 纸箱 as the first goods.
        addLine(screen.addBtnView, -1, 0, "12");
        screen.remarkEdit.setText("门口自取");
        Quick.click(screen.submitBtn);
        Quick.settle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(KshsConfrimOrderActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = null;
        // Finds the stored order by the confirmation's ordernum extra; if no row matches, order
        // stays null and the next assertion throws.
        for (com.google.gson.JsonElement e : server.table("orders"))
            if (e.getAsJsonObject().get("ordernum").getAsString().equals(next.getStringExtra("ordernum"))) order = e.getAsJsonObject();
        assertEquals(2, order.get("order_status").getAsInt());
        assertEquals("4", order.get("shop_id").getAsString());
        assertEquals("门口自取", order.get("message").getAsString());
        assertEquals("纸箱", order.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void linesArePricedReplacedAndDeleted() {
        KshsMainActivity screen = open(BackendServer.SEED_TEL);
        Quick.click(screen.addBtnView);
        // With no line yet, the dialog shows the guide price of the first goods, 0.80; confirming
        // without a quantity only toasts, and cancel closes the dialog.
        assertEquals("平台指导价0.80元", Quick.text(Screens.latestDialog(), R.id.zd_txt));
        Screens.latestDialog().findViewById(R.id.bottom_btn).performClick();
        assertEquals("请输入数量", getTextOfLatestToast());
        Screens.latestDialog().findViewById(R.id.cancel_btn).performClick();

        // The total adds the lines: 12 × 0.80 = 9.60, then 3 × 2.00 = 6.00 makes 15.60.
        addLine(screen.addBtnView, -1, 0, "12");
        assertEquals("￥9.60", Quick.text(screen.priceTxt));
        addLine(screen.addBtnView1, 1, 1, "3");
        assertEquals("￥15.60", Quick.text(screen.priceTxt));
        assertEquals(Arrays.asList("废纸纸箱", "0.80/斤", "12斤", "￥9.60", "删除", "塑料塑料筐", "2.00/个", "3个", "￥6.00", "删除"), Screens.texts(screen.productRv));
        // A second 纸箱 line replaces the first instead of adding a third: 10 × 0.80 = 8.00 plus
        // 6.00 is 14.00, still two lines.
        addLine(screen.addBtnView1, 0, 0, "10");
        assertEquals("￥14.00", Quick.text(screen.priceTxt));
        assertEquals(2, screen.productRv.getAdapter().getItemCount());

        // The idle lets the list lay out its rows before the holder is looked up; deleting row 0
        // drops the 8.00 line and leaves 6.00.
        Screens.idle(100);
        screen.productRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del_btn).performClick();
        Quick.settle();
        assertEquals("￥6.00", Quick.text(screen.priceTxt));
        assertEquals(Arrays.asList("塑料塑料筐", "2.00/个", "3个", "￥6.00", "删除"), Screens.texts(screen.productRv));

        // Opened again after 报纸 was chosen, the dialog starts from 纸箱 alone.
        addLine(screen.addBtnView, 0, 1, "5");
        // New lines are appended after the remaining one: 报纸 5 × 0.90 = 4.50, then 纸箱 2 × 0.80 =
        // 1.60.
        addLine(screen.addBtnView, -1, 0, "2");
        assertEquals(Arrays.asList("塑料塑料筐", "2.00/个", "3个", "￥6.00", "删除", "废纸报纸", "0.90/斤", "5斤", "￥4.50", "删除",
                "废纸纸箱", "0.80/斤", "2斤", "￥1.60", "删除"), Screens.texts(screen.productRv));
    }

    @Test
    public void riderWithoutGoodsIsSentToAddThem() {
        // This phone's rider has no goods, so the add button only toasts where to add them.
        KshsMainActivity screen = open("13800000010");
        Quick.click(screen.addBtnView);
        assertEquals("您还没有添加回收产品，请前往我的-品类管理中添加。", getTextOfLatestToast());

        // Signed out, the goods never arrive: the add button waits for them.
        BaseApplication.setRequestToken("");
        KshsMainActivity signedOut = Screens.launch(KshsMainActivity.class, new Intent());
        Quick.settle();
        // With an empty token the goods never load, so the tap opens no dialog and latestDialog
        // returns null.
        Quick.click(signedOut.addBtnView);
        assertNull(Screens.latestDialog());
    }

    /** A finger drags the list up past its end. */
    private static void pullUp(View layout) {
        // All four events share one timestamp and x = 100; y goes 600, 500, 200, 200, an upward
        // drag of 400 pixels that ends at rest.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}})
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }
}
