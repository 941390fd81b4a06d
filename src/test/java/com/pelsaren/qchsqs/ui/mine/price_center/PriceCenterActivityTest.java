/*
 * Launches the price centre against the test server and checks its headings and category list. It
 * also checks the goods of the selected category, first the one shown at launch and then the third
 * after a tap.
 */
package com.pelsaren.qchsqs.ui.mine.price_center;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelsaren.qchsqs.ui.mine.MineTests.data;
import static com.pelsaren.qchsqs.ui.mine.MineTests.reply;
import static com.pelsaren.qchsqs.ui.mine.MineTests.row;
import static com.pelsaren.qchsqs.ui.mine.MineTests.tap;
import static com.pelsaren.qchsqs.ui.mine.MineTests.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PriceCenterActivityTest {

    @Test
    public void marketPricesShowByCategory() {
        Screens.server(this);
        PriceCenterActivity prices = Screens.launch(PriceCenterActivity.class, new Intent());
        // Every assertion reads data the launch loaded, so reply() comes between the launch and
        // the first view read.
        reply();
        View screen = prices.getWindow().getDecorView();
        assertEquals("今日回收行情", text(screen, R.id.title_txt1));
        assertEquals("价格仅供参考，以实际回收价为准", text(screen, R.id.tips_txt));
        RecyclerView cates = prices.findViewById(R.id.cates_rv), goods = prices.findViewById(R.id.goods_rv);
        // Four categories come back, and the goods list starts on the first one, 废纸. That category
        // has 2 items, whose price text is the price with two decimals and its unit, as in 1.00/斤.
        assertEquals(4, data(cates).size());
        assertEquals("废纸", text(row(cates, 0), R.id.txt_view));
        assertEquals(2, data(goods).size());
        assertEquals("1.00/斤", text(row(goods, 0), R.id.price_txt));

        // Tapping row 2 of cates replaces the goods with that category's 2 items, led by 废铁.
        tap(row(cates, 2));
        assertEquals(2, data(goods).size());
        assertEquals("废铁", text(row(goods, 0), R.id.name_txt));
        assertEquals("25.00/斤", text(row(goods, 1), R.id.price_txt));
    }
}
