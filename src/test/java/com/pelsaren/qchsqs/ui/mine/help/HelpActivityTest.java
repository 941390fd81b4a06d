/*
 * Test of the help screen. It waits for the help list to load from the server, checks its two
 * entries, opens the second one as an article by its id, and checks that the service button dials
 * the support number. The row, shown and tap helpers are borrowed from the message-list and
 * settings tests.
 */
package com.pelsaren.qchsqs.ui.mine.help;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelsaren.qchsqs.ui.mine.message.MessageListActivityTest.row;
import static com.pelsaren.qchsqs.ui.mine.message.MessageListActivityTest.shown;
import static com.pelsaren.qchsqs.ui.userinfo.SettingActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void helpListOpensItsArticlesAndDialsTheServiceNumber() {
        // The server is started, but no request token is set in this test.
        Screens.server(this);
        HelpActivity screen = Screens.launch(HelpActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.content_rv);
        // The list fills only after the server replies, so the test waits for it before reading
        // titles.
        Screens.waitFor(() -> shown(list).size() > 0);
        assertEquals("如何接单？", shown(list).get(0).title);
        assertEquals(2, shown(list).size());

        // The second entry opens ArticleContentActivity and passes its id "32" as a string extra.
        row(list, 1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("32", open.getStringExtra("id"));
        // tap returns the intent that the tap started, here an ACTION_DIAL intent with a "tel:"
        // URI.
        Intent dial = tap(screen, R.id.zx_btn);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
