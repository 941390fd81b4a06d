/*
 * Test of the income screens. It signs in, checks the totals, filters the categories by month,
 * then opens one category's detail list and pages through it. The detail list loads 10 rows first,
 * loads more on scrolling, and drops back to the first page on refresh. Rows are scrolled into
 * view and idled before their view holders are read.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.bean.LimitBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeMainActivityTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row is
     * scrolled to and given time to lay out before it is tapped.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void showsIncomeReloadsForAMonthAndPagesThroughACategory() {
        BackendServer server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        IncomeMainActivity income = Screens.launch(IncomeMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), IncomeMainActivity.class));
        TextView money = income.findViewById(R.id.momey_txt);
        // The total fills in only once the server replies.
        Screens.waitFor(() -> money.length() > 0);
        // The two categories listed below, +6.00 and +120.00, add up to this 126.00 total.
        assertEquals("126.00", money.getText().toString());
        assertEquals("0.00", ((TextView) income.findViewById(R.id.day_money_txt)).getText().toString());
        assertEquals("126.00", ((TextView) income.findViewById(R.id.hoisty_money_txt)).getText().toString());
        RecyclerView list = income.findViewById(R.id.list_rv);
        Screens.idle(100);
        // Screens.texts gives each row's texts in order: the category name, then its signed
        // amount.
        assertEquals(Arrays.asList("回收收益", "+6.00", "奖励", "+120.00"), Screens.texts(list));

        income.findViewById(R.id.month_btn).performClick();
        RecyclerView months = income.findViewById(R.id.limit_rv);
        List<String> names = new ArrayList<>();
        // The month options start with "全部" and then list the months newest first.
        for (LimitBean m : ((IncomeMainActivity.LimitAdapter) months.getAdapter()).getData()) names.add(m.name);
        assertEquals(Arrays.asList("全部", "2024年05月", "2024年04月"), names);
        // Picking the third option, "2024年04月", reloads the list to that month's single category
        // and puts the month on the button.
        tapRow(months, 2);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("2024年04月", ((TextView) income.findViewById(R.id.month_btn)).getText().toString());
        Screens.idle(100);
        assertEquals(Arrays.asList("奖励", "+50.00"), Screens.texts(list));

        tapRow(list, 0);
        Intent next = shadowOf(income).getNextStartedActivity();
        // The category's id goes to the detail screen as a string extra, and the detail screen
        // uses the category name as its title.
        assertEquals("2", next.getStringExtra("id"));
        IncomeMingxiActivity detail = Screens.launch(IncomeMingxiActivity.class, next);
        assertEquals("奖励", ((TextView) detail.findViewById(R.id.title_txt)).getText().toString());
        RecyclerView rows = detail.findViewById(R.id.list_rv);
        // The first page holds 10 rows. Scrolling past the end loads 2 more, for 12 in all.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        Screens.idle(600);
        rows.scrollBy(0, 100000);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 12);
        Screens.idle(600);
        // Row 11 is the last one, and it must be scrolled into view before its texts can be read.
        rows.scrollToPosition(11);
        Screens.idle(100);
        assertEquals(Arrays.asList("完成订单奖励", "2024-04-02 18:00:00", "+10.00"), Screens.texts(rows.findViewHolderForAdapterPosition(11).itemView));

        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoRefresh();
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(10, rows.getAdapter().getItemCount());
    }
}
