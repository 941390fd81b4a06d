/*
 * Opens the recycling order detail for two orders. The waiting order shows its customer, address,
 * total and goods, with view1 and the bottom bar hidden. The paid order shows its payment text and
 * times, and its bottom button closes it.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import android.content.Intent;
import android.view.View;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelsaren.qchsqs.ui.order.OrderFlow.row;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.signIn;
import static com.pelsaren.qchsqs.ui.order.OrderFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HuishouOrderDetailActivityTest {
    {
        // JUnit makes a new instance for each test, so this block signs the order-flow rider in
        // before each test.
        signIn(this);
    }

    /**
     * The order loads after launch, so the screen is returned only once its goods list has rows.
     */
    private static HuishouOrderDetailActivity open(String ordernum) {
        HuishouOrderDetailActivity screen = Screens.launch(HuishouOrderDetailActivity.class, new Intent().putExtra("ordernum", ordernum));
        Screens.waitFor(() -> screen.productRv.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void aWaitingOrderShowsItsGoodsAndAPaidOneItsPaymentThenCloses() {
        HuishouOrderDetailActivity waiting = open("HS202406010001");
        assertEquals("李女士 文三路88号3单元502 15.60元", waiting.nameTxt.getText() + " " + waiting.addressTxt.getText() + " " + waiting.priceTxt.getText());
        assertEquals("废纸-纸箱 ￥9.60", text(row(waiting.productRv, 0), R.id.name_txt) + " " + text(row(waiting.productRv, 0), R.id.all_price_txt));
        // A waiting order hides view1 and the bottom bar.
        assertEquals(View.GONE, waiting.view1.getVisibility());
        assertEquals(View.GONE, waiting.bottomView.getVisibility());

        HuishouOrderDetailActivity paid = open("HS202406090905");
        assertEquals(View.VISIBLE, paid.view1.getVisibility());
        assertEquals("线下付款12.00元 2024-06-09 08:10:00 2024-06-09 08:40:00", paid.payTxtTxt.getText() + " " + paid.jdTimeTxt.getText() + " " + paid.huishouTimeTxt.getText());
        // The bottom button of the paid order closes the screen.
        paid.bottomBtn.performClick();
        assertTrue(paid.isFinishing());
    }
}
