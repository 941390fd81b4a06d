/*
 * Verifies the recycled goods of an order. Each row can be reweighed or repriced in an edit
 * dialog, and a scale reading from the Bluetooth screen fills the weight. The line totals and the
 * order total follow these changes, and the verify button stores the order and opens payment. The
 * edit dialog also rejects an empty weight, an empty price and an unchosen type, and it refuses
 * scale weighing for a unit other than 斤.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import android.content.Intent;
import android.view.View;

import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.blue_tooth.MainBluetoothActivity;
import com.pelsaren.qchsqs.util.EventCodes;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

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
public class HeshiHuiShouActivityTest {
    private final BackendServer server = signIn(this);

    /**
     * Opens an order's verify screen and waits until its goods list has rows.
     */
    private HeshiHuiShouActivity open(String ordernum) {
        HeshiHuiShouActivity screen = Screens.launch(HeshiHuiShouActivity.class, new Intent().putExtra("ordernum", ordernum));
        Screens.waitFor(() -> screen.huishouRv.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Opens the edit dialog of a row as a tap on its weight does. */
    private void edit(HeshiHuiShouActivity screen, int i) {
        // weightEdit is cleared first, so the wait below sees the field set by the newly opened
        // dialog, not one left from an earlier dialog.
        screen.weightEdit = null;
        row(screen.huishouRv, i).findViewById(R.id.j_edit).performClick();
        Screens.waitFor(() -> screen.weightEdit != null);
    }

    @Test
    public void weighingARowRepricesItAndConfirmingOpensThePayment() {
        // The first row is 20 斤 of 纸箱 at 0.80, which is 16.00 yuan. The order total of 19.00 means
        // the other rows add 3.00.
        HeshiHuiShouActivity screen = open("HS202406100901");
        View first = row(screen.huishouRv, 0);
        assertEquals("纸箱", text(first, R.id.type_txt));
        assertEquals("0.80/斤", text(first, R.id.unit_price_txt));
        assertEquals("16.00元", text(first, R.id.all_txt));
        assertEquals("19.00元", screen.priceTxt.getText().toString());

        edit(screen, 0);
        assertEquals("20", screen.weightEdit.getText().toString());
        assertEquals("0.80", screen.priceEdit.getText().toString());
        screen.bluetoothBtn.performClick();
        assertEquals(MainBluetoothActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A reading of 12.5 on the BLUETOOTH_WEIGHT event shows as 25.00, twice the posted value,
        // and locks the weight field.
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.BLUETOOTH_WEIGHT, "12.5"));
        assertEquals("25.00", screen.weightEdit.getText().toString());
        assertFalse(screen.weightEdit.isEnabled());
        screen.priceEdit.setText("0.90");
        assertEquals("修改成功", toastAfter(screen.submitBtn));
        // 25 × 0.90 = 22.50, plus the other rows' 3.00, gives the new total of 25.50. The test
        // waits because the total changes only after the edit, not at the moment of the tap.
        Screens.waitFor(() -> screen.priceTxt.getText().toString().equals("25.50元"));
        JsonObject line = order(server, "HS202406100901").getAsJsonArray("goods_list").get(0).getAsJsonObject();
        // The server keeps the weight 25, the new price 0.90 and is_blue 1 for this line, which
        // the scale reading filled.
        assertEquals("25 0.90 1", line.get("num").getAsString() + " " + line.get("unit_price").getAsString() + " " + line.get("is_blue").getAsString());

        // Verifying opens the payment screen for the same order, closes this one, and marks the
        // order need_pay 1.
        assertEquals("核实成功", toastAfter(screen.bottomBtn1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HuishouConfrimOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HS202406100901", next.getStringExtra("ordernum"));
        assertTrue(screen.isFinishing());
        assertEquals(1, order(server, "HS202406100901").get("need_pay").getAsInt());
    }

    @Test
    public void theEditDialogChecksItsChoicesAndOnlyWeighsInJin() {
        HeshiHuiShouActivity screen = open("HS202406100904");
        edit(screen, 0);
        // This order's first row is in a unit that does not need weighing, so the scale button
        // only shows a toast.
        assertEquals("当前计量单位不需要称重", toastAfter(screen.bluetoothBtn));
        screen.weightEdit.setText("");
        assertEquals("请输入数量", toastAfter(screen.submitBtn));
        screen.weightEdit.setText("3");
        screen.priceEdit.setText("");
        assertEquals("请输入单价", toastAfter(screen.submitBtn));
        // After row 0 of typeRecycler is tapped, submit asks for a type, so it no longer counts as
        // chosen.
        row(screen.typeRecycler, 0).performClick();
        assertEquals("请选择回收类型", toastAfter(screen.submitBtn));
        // Choosing child 1 fills in its price, 0.90. The weight is set again before submitting.
        row(screen.typeChildRecycler, 1).performClick();
        assertEquals("0.90", screen.priceEdit.getText().toString());
        screen.weightEdit.setText("3");
        assertEquals("修改成功", toastAfter(screen.submitBtn));
        JsonObject line = order(server, "HS202406100904").getAsJsonArray("goods_list").get(0).getAsJsonObject();
        assertEquals("报纸 废纸 斤 0.90", line.get("name").getAsString() + " " + line.get("category_name").getAsString() + " "
                + line.get("unit").getAsString() + " " + line.get("unit_price").getAsString());

        assertEquals("核实成功", toastAfter(screen.bottomBtn1));
        // A second verify of the same order is refused.
        assertEquals("该订单已核实", toastAfter(screen.bottomBtn1));
    }
}
