/*
 * Robolectric test of the message list screen against the test server. It waits for the first
 * page, pages on with a pull up, reloads with a pull down, switches tab, and opens an article from
 * a row's button. Other list tests import the static helpers pull, row and shown, so a change to
 * them reaches those tests as well.
 */
package com.pelsaren.qchsqs.ui.mine.message;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.bean.ArticleBean;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /** A finger scrolls the list to its end (dy < 0) or top and drags on: up loads more, down refreshes. */
    public static void pull(View layout, float dy) {
        // Lets earlier work finish before the list's first child is scrolled far to its end or to
        // its top.
        Screens.idle(1000);
        ((ViewGroup) layout).getChildAt(0).scrollBy(0, dy < 0 ? 100000 : -100000);
        // The finger's y goes 400, then 400+dy/2, then 400+dy twice, because Math.min(i, 2) caps
        // the offset. With dy = -400 that is 400, 200, 0, 0, an upward drag of 400 pixels.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 100, 400 + dy * Math.min(i, 2) / 2, 0));
    }

    /** The view of a list's row, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        // A row has a view holder only once the list has laid it out. Without the idle,
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        Screens.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    public static List<ArticleBean> shown(RecyclerView list) {
        // The cast assumes the list's adapter is a BaseQuickAdapter of ArticleBean. getData gives
        // the rows the adapter holds now, so callers poll it while loads arrive.
        return ((BaseQuickAdapter<ArticleBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void twoTabsPageAndARowOpensItsArticle() {
        Screens.server(this);
        MessageListActivity screen = Screens.launch(MessageListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.content_rv);
        View refresh = screen.findViewById(R.id.refreshLayout);
        Screens.waitFor(() -> shown(list).size() > 0);
        assertEquals(10, shown(list).size());
        assertEquals("新订单提醒", shown(list).get(0).title);

        // Pulling up past the end appends the next page, so the list grows beyond 10 and row 10 is
        // the first row of page two.
        pull(refresh, -400);
        Screens.waitFor(() -> shown(list).size() > 10);
        assertEquals("订单1001已完成", shown(list).get(10).title);
        // Pulling down reloads page one, which replaces the rows and brings the count back to 10.
        pull(refresh, 400);
        Screens.waitFor(() -> shown(list).size() == 10);
        assertEquals(10, shown(list).size());

        // Row 1 of limit_rv is the second tab. Its list has only 2 rows, and that count is what
        // the wait detects.
        row(screen.findViewById(R.id.limit_rv), 1).performClick();
        Screens.waitFor(() -> shown(list).size() == 2);
        assertEquals("13", shown(list).get(1).catid);
        assertEquals("自6月起废纸回收价上调0.1元/斤。", shown(list).get(1).content_decode);
        // The row's go_detail_btn, not the row itself, starts ArticleContentActivity with the
        // article's id and title as string extras.
        row(list, 1).findViewById(R.id.go_detail_btn).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("52", open.getStringExtra("id"));
        assertEquals("废纸回收价格上调", open.getStringExtra("title"));
    }
}
