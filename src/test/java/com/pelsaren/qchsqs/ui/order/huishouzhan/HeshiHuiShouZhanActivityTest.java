/*
 * Drives a recycling station's weight-and-price check of a delivered transport from start to
 * finish on Robolectric, against the in-process backend that signIn starts and signs in to. open
 * launches the check screen for an order number and waits for its list to load. popup opens one
 * row's edit window and returns its fields in a fixed order that every later step indexes. The
 * test edits a line and checks both the screen total and the stored per-order totals. It then
 * follows the link to the transport's batch, confirms the check, and reopens the checked transport
 * to show that edits and a second check are refused.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.order.yunshu.PiciOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
public class HeshiHuiShouZhanActivityTest {
    private final BackendServer server = signIn(this);

    /**
     * Returns only after the adapter holds a row, because rows and totals arrive from an
     * asynchronous load that is not finished at launch.
     */
    private static HeshiHuiShouZhanActivity open(String ordernum) {
        HeshiHuiShouZhanActivity screen = Screens.launch(HeshiHuiShouZhanActivity.class, new Intent().putExtra("ordernum", ordernum));
        Screens.waitFor(() -> screen.huishouRv.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Opens the weight and price popup of a row; gives its two fields and its confirm button. */
    private static View[] popup(HeshiHuiShouZhanActivity screen, int i) {
        // Tapping the unit price opens the popup, and the application's latest popup window is
        // taken as that one. Index 0 is the weight field, 1 the unit price field and 2 the confirm
        // button, as the empty-field toasts below show.
        row(screen.huishouRv, i).findViewById(R.id.unit_price_txt).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return new View[]{content.findViewById(R.id.edit_txt), content.findViewById(R.id.edit_txt1), content.findViewById(R.id.confirm_btn)};
    }

    @Test
    public void theStationReweighsAndRepricesThenTheCheckedTransportGoesToSettlement() {
        HeshiHuiShouZhanActivity screen = open("HS202406080907");
        // Row 1 is 10 jin at 1.50, which is 15.00. Row 0 opens at 20 and 1.00, which is 20.00, so
        // together they make the 35.00 total.
        assertEquals("35.00元 城东回收站 该订单包含2个子订单", screen.priceTxt.getText() + " " + screen.nameTxt.getText() + " " + screen.orderBtn.getText());
        assertEquals("塑料瓶 10 1.50/斤 15.00元", text(row(screen.huishouRv, 1), R.id.type_txt) + " " + text(row(screen.huishouRv, 1), R.id.j_edit)
                + " " + text(row(screen.huishouRv, 1), R.id.unit_price_txt) + " " + text(row(screen.huishouRv, 1), R.id.all_txt));

        View[] edit = popup(screen, 0);
        assertEquals("20 1.00", ((EditText) edit[0]).getText() + " " + ((EditText) edit[1]).getText());
        ((EditText) edit[0]).setText("");
        assertEquals("请输入回收站称重", toastAfter(edit[2]));
        ((EditText) edit[0]).setText("19.5");
        ((EditText) edit[1]).setText("");
        assertEquals("请输入回收站单价", toastAfter(edit[2]));
        ((EditText) edit[1]).setText("1.10");
        assertEquals("修改成功", toastAfter(edit[2]));
        // Row 0 becomes 19.5 × 1.10 = 21.45; added to the unchanged 15.00 that gives 36.45. The
        // stored recycle totals show that only the first suborder changed.
        Screens.waitFor(() -> screen.priceTxt.getText().toString().equals("36.45元"));
        assertEquals("21.45 15.00", order(server, "HS202406080907").get("recycle_total").getAsString() + " " + order(server, "HS202406080908").get("recycle_total").getAsString());
        assertEquals("5.45", order(server, "HS202406080907").get("profit_total").getAsString());

        // The order button leads to the transport batch that holds both suborders; launching that
        // intent shows the second child in row 1.
        screen.orderBtn.performClick();
        Intent batch = shadowOf(screen).getNextStartedActivity();
        assertEquals("YS202406080001", batch.getStringExtra("ordernum"));
        RecyclerView children = Screens.launch(PiciOrderDetailActivity.class, batch).findViewById(R.id.list_rv);
        Screens.waitFor(() -> children.getAdapter().getItemCount() == 2);
        assertEquals("HS202406080908 卫女士", text(row(children, 1), R.id.order_no_txt) + " " + text(row(children, 1), R.id.name_txt));

        // Confirming the check starts the settlement screen for the same transport, closes this
        // screen and marks the suborder as needing payment.
        assertEquals("核对成功", toastAfter(screen.bottomBtn1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HuiShouZhanConfrimOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YS202406080001", next.getStringExtra("ordernum"));
        assertTrue(screen.isFinishing());
        assertEquals(1, order(server, "HS202406080908").get("need_pay").getAsInt());

        // Opened again by its transport number, the checked order refuses both a line edit and a
        // repeat check.
        HeshiHuiShouZhanActivity again = open("YS202406080001");
        edit = popup(again, 1);
        assertEquals("订单已核对，不能修改", toastAfter(edit[2]));
        assertEquals("该订单已核对", toastAfter(again.bottomBtn1));
    }
}
