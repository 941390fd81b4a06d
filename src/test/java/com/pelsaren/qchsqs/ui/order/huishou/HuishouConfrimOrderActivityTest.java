/*
 * Pays verified orders. The offline button pays after a confirm dialog. The online button pays
 * from the rider's credit line and then shows a success dialog. Both move the order to status 3
 * and post EventBus codes, which the test collects. Payment is refused when credit is short or
 * when the order is unverified.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.mine.MineTests;
import com.pelsaren.qchsqs.ui.mine.credit.CreditMainActivity;
import com.pelsaren.qchsqs.util.EventCodes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.order.OrderFlow.order;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.row;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.signIn;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.text;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuishouConfrimOrderActivityTest {
    private final BackendServer server = signIn(this);
    /**
     * Codes of every MessageEventBase posted on the default bus while this test is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageEventBase message) {
        events.add(message.code);
    }

    /**
     * Built through Robolectric.buildActivity rather than launched, so the test keeps the
     * controller and can destroy the screen.
     */
    private ActivityController<HuishouConfrimOrderActivity> open(String ordernum) {
        ActivityController<HuishouConfrimOrderActivity> c = Robolectric.buildActivity(HuishouConfrimOrderActivity.class,
                new Intent().putExtra("ordernum", ordernum)).setup();
        Screens.waitFor(() -> c.get().productRv.getAdapter().getItemCount() > 0);
        return c;
    }

    /** The ConfirmDialog now showing, after checking its title. */
    private static Dialog dialog(String title) {
        // Waits both for a dialog and for its title view. The title is then checked so a click
        // goes to the intended dialog.
        Screens.waitFor(() -> Screens.latestDialog() != null && Screens.latestDialog().findViewById(R.id.txt_title) != null);
        Dialog d = Screens.latestDialog();
        assertEquals(title, ((TextView) d.findViewById(R.id.txt_title)).getText().toString());
        return d;
    }

    @Test
    public void payingOfflineOrFromCreditMovesTheOrderToTransport() {
        // Registered before the first open, so no event posted by either payment is missed.
        EventBus.getDefault().register(this);
        ActivityController<HuishouConfrimOrderActivity> c = open("HS202406100902");
        HuishouConfrimOrderActivity screen = c.get();
        assertEquals("HS202406100902", screen.orderNoTxt.getText().toString());
        // 10 斤 at 1.20 元/斤 gives the 12.00 shown on the row and as the order total.
        assertEquals("12.00元", screen.priceTxt.getText().toString());
        assertEquals("塑料-塑料瓶 10斤 1.20元/斤 ￥12.00", text(row(screen.productRv, 0), R.id.name_txt) + " " + text(row(screen.productRv, 0), R.id.zl_txt)
                + " " + text(row(screen.productRv, 0), R.id.price_txt) + " " + text(row(screen.productRv, 0), R.id.all_price_txt));
        // bottomBtn is the offline payment, and bottomBtn1 is the online one.
        screen.bottomBtn.performClick();
        assertEquals("付款成功", toastAfter(dialog("确认线下付款").findViewById(R.id.confirm_btn)));
        assertTrue(screen.isFinishing());
        c.destroy();
        // Status 3 is where the payment moves the order, and pay_str records the way of payment
        // and the amount.
        assertEquals(3, order(server, "HS202406100902").get("order_status").getAsInt());
        assertEquals("线下付款12.00元", order(server, "HS202406100902").get("pay_str").getAsString());
        assertTrue(events.contains(EventCodes.ORDER_REFRESH));

        c = open("HS202406100903");
        screen = c.get();
        screen.bottomBtn1.performClick();
        dialog("确认线上付款").findViewById(R.id.confirm_btn).performClick();
        // After an online payment a second dialog appears, whose confirm button reads 继续接单. Its
        // cancel button opens the order detail.
        Dialog done = dialog("付款成功");
        assertEquals("继续接单", ((TextView) done.findViewById(R.id.confirm_btn)).getText().toString());
        done.findViewById(R.id.cancel_btn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HuishouOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HS202406100903", next.getStringExtra("ordernum"));
        c.destroy();
        // Unregistered before the checks, so the test's subscriber is removed from the default
        // bus.
        EventBus.getDefault().unregister(this);
        assertTrue(events.contains(EventCodes.ORDER_TAB_TO_TRANSPORT));
        assertEquals(3, order(server, "HS202406100903").get("order_status").getAsInt());
        // The credit screen shows the payment as a use of the line.
        CreditMainActivity credit = Screens.launch(CreditMainActivity.class, new Intent());
        MineTests.reply();
        View page = credit.getWindow().getDecorView();
        // After the online payment, user_credit_txt reads 90.00 and sy_credit_txt reads 10.00, and
        // the newest record is -90.00.
        assertEquals("90.00 10.00", MineTests.text(page, R.id.user_credit_txt) + " " + MineTests.text(page, R.id.sy_credit_txt));
        View record = MineTests.row(credit.findViewById(R.id.user_rv), 0);
        assertEquals("回收订单垫付 -90.00", MineTests.text(record, R.id.name_txt1) + " " + MineTests.text(record, R.id.price_txt));
    }

    @Test
    public void onlyVerifiedOrdersArePaidAndCreditMustCoverTheTotal() {
        HuishouConfrimOrderActivity screen = open("HS202406100900").get();
        screen.bottomBtn1.performClick();
        // Credit short of the total is refused, and the order stays at status 2. Offline payment
        // of the same order then succeeds.
        assertEquals("信用额度不足", toastAfter(dialog("确认线上付款").findViewById(R.id.confirm_btn)));
        assertEquals(2, order(server, "HS202406100900").get("order_status").getAsInt());
        screen.bottomBtn.performClick();
        assertEquals("付款成功", toastAfter(dialog("确认线下付款").findViewById(R.id.confirm_btn)));

        screen = open("HS202406100904").get();
        screen.bottomBtn.performClick();
        // An order whose goods have not been verified cannot be paid.
        assertEquals("请先核实回收产品", toastAfter(dialog("确认线下付款").findViewById(R.id.confirm_btn)));
    }
}
