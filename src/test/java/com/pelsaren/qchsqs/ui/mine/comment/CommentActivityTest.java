/*
 * Signs in as the seed rider, opens the reviews list and checks the two seeded reviews, newest
 * first: order number, rating label, text and star count.
 */
package com.pelsaren.qchsqs.ui.mine.comment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.mine.MineTests.data;
import static com.pelsaren.qchsqs.ui.mine.MineTests.reply;
import static com.pelsaren.qchsqs.ui.mine.MineTests.row;
import static com.pelsaren.qchsqs.ui.mine.MineTests.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private final BackendServer server = Screens.server(this);

    @Test
    public void reviewsOfMyOrdersShowNewestFirstWithTheirStars() {
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        RecyclerView list = Screens.launch(CommentActivity.class, new Intent()).findViewById(R.id.list_rv);
        // reply waits for the list's load to finish.
        reply();
        assertEquals(2, data(list).size());
        // row lays the list out at phone size so both rows have view holders.
        View first = row(list, 0), second = row(list, 1);
        assertEquals("HS202405290005", text(first, R.id.order_no_txt));
        assertEquals("满意", text(first, R.id.xj_txt));
        assertEquals("服务不错，来得稍晚。", text(first, R.id.content_txt));
        // Ratings are compared exactly: four stars on the first row, five on the second.
        assertEquals(4f, ((ScaleRatingBar) first.findViewById(R.id.simpleRatingBar)).getRating(), 0);
        assertEquals("非常满意", text(second, R.id.xj_txt));
        assertEquals(5f, ((ScaleRatingBar) second.findViewById(R.id.simpleRatingBar)).getRating(), 0);
    }
}
