/*
 * Robolectric tests of the credit screens, run against an in-process BackendServer. Before each
 * test the setup signs in as the seed rider and opens the credit overview. The tests then drive
 * views through the shared MineTests helpers and check both the rendered text and the rows the
 * server stored. reply() is called after each launch or tap whose loaded result is asserted next.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.mine.MineTests.data;
import static com.pelsaren.qchsqs.ui.mine.MineTests.reply;
import static com.pelsaren.qchsqs.ui.mine.MineTests.row;
import static com.pelsaren.qchsqs.ui.mine.MineTests.tap;
import static com.pelsaren.qchsqs.ui.mine.MineTests.text;
import static com.pelsaren.qchsqs.ui.mine.MineTests.toastOf;
import static com.pelsaren.qchsqs.ui.mine.MineTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreditMainActivityTest {
    /**
     * Each test instance gets its own server from Screens.server(this), and every request the
     * screens make in that test goes to it.
     */
    private final BackendServer server = Screens.server(this);
    private CreditMainActivity credit;

    @Before
    public void openCredit() {
        // The token is set before the launch so that the requests the overview sends while it is
        // created are made as the seed rider.
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        credit = Screens.launch(CreditMainActivity.class, new Intent());
        reply();
    }

    @Test
    public void overviewShowsLineAndUseAndTheFilterPicksRecords() {
        View screen = credit.getWindow().getDecorView();
        // The amounts show a worked example: a 5000.00 line with 380.00 used leaves 4620.00, the
        // remaining value asserted in sy_credit_txt.
        assertEquals("1000.00", text(screen, R.id.yj_txt));
        assertEquals("5000.00", text(screen, R.id.all_credit_txt));
        assertEquals("380.00", text(screen, R.id.user_credit_txt));
        assertEquals("4620.00", text(screen, R.id.sy_credit_txt));
        // user_rv holds the credit records, and limit_rv holds the filter options that appear when
        // limit_btn is tapped.
        RecyclerView records = credit.findViewById(R.id.user_rv), filter = credit.findViewById(R.id.limit_rv);
        assertEquals(3, data(records).size());
        assertEquals("使用额度", text(row(records, 0), R.id.name_txt));
        assertEquals("回收订单垫付", text(row(records, 0), R.id.name_txt1));
        assertEquals("-300.00", text(row(records, 0), R.id.price_txt));

        // Tapping limit_btn makes the filter panel visible, filled with three options.
        tap(credit.findViewById(R.id.limit_btn));
        assertEquals(View.VISIBLE, credit.findViewById(R.id.limit_view).getVisibility());
        assertEquals(3, data(filter).size());
        // Picking the third option reloads the records. After the reply the button shows that
        // option's label, the panel is hidden and a single +120.00 record remains.
        tap(row(filter, 2));
        reply();
        assertEquals("归还额度", text(screen, R.id.limit_btn));
        assertEquals(View.GONE, credit.findViewById(R.id.limit_view).getVisibility());
        assertEquals(1, data(records).size());
        assertEquals("+120.00", text(row(records, 0), R.id.price_txt));
    }

    @Test
    public void applyingNeedsAnAmountAboveZeroAndAReasonAndOneApplicationWaitsAtATime() {
        // Robolectric records started intents without opening the activities, so the test launches
        // each next screen itself from the intent it recorded.
        tap(credit.findViewById(R.id.bottom_btn));
        CreditApplyShowActivity intro = Screens.launch(CreditApplyShowActivity.class, shadowOf(credit).getNextStartedActivity());
        tap(intro.findViewById(R.id.apply_btn));
        Intent form = shadowOf(intro).getNextStartedActivity();
        CreditApplyActivity apply = Screens.launch(CreditApplyActivity.class, form);
        reply();
        assertEquals("张师傅", text(apply.getWindow().getDecorView(), R.id.name_txt));
        assertEquals("13800000000", text(apply.getWindow().getDecorView(), R.id.tel_txt));
        View submit = apply.findViewById(R.id.submit_btn);
        // The checks run in order. An empty amount gets the amount prompt. "0" with no reason gets
        // the reason prompt, so the reason is checked before the amount's value. "0" with a reason
        // gets the bad-amount prompt, so the amount must be above zero.
        assertEquals("请输入您要申请的额度", toastOf(submit));
        type(apply, R.id.ed_edit, "0");
        assertEquals("请输入您申请理由", toastOf(submit));
        type(apply, R.id.remark_edit, "旺季回收量大");
        assertEquals("请输入正确的申请额度", toastOf(submit));
        type(apply, R.id.ed_edit, "2000");
        assertEquals("申请已提交，请等待审核", toastOf(submit));
        assertTrue(apply.isFinishing());
        // The stored order keeps the typed 2000 as "2000.00", together with the rider's phone
        // number.
        JsonObject sent = server.table("credit_orders").get(0).getAsJsonObject();
        assertEquals("2000.00", sent.get("total").getAsString());
        assertEquals("13800000000", sent.get("tel").getAsString());

        // The same form intent is reused. Because an application is already waiting, the second
        // submit is refused and the form stays open.
        CreditApplyActivity again = Screens.launch(CreditApplyActivity.class, form);
        reply();
        type(again, R.id.ed_edit, "500");
        type(again, R.id.remark_edit, "再申请");
        assertEquals("您已有额度申请正在审核中", toastOf(again.findViewById(R.id.submit_btn)));
        assertFalse(again.isFinishing());
    }
}
