/*
 * Launches the article centre and checks the first tab's articles and the fourth tab's label. It
 * then switches to the fourth tab and checks that tapping a row opens that article with its id.
 */
package com.pelsaren.qchsqs.ui.mine.sjzx;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelsaren.qchsqs.ui.mine.message.MessageListActivityTest.row;
import static com.pelsaren.qchsqs.ui.mine.message.MessageListActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SjzxListActivityTest {

    @Test
    public void fourTabsListTheirArticlesAndARowOpensIt() {
        Screens.server(this);
        SjzxListActivity screen = Screens.launch(SjzxListActivity.class, new Intent());
        RecyclerView tabs = screen.findViewById(R.id.limit_rv), list = screen.findViewById(R.id.content_rv);
        // The first tab's articles load after launch, so the test waits for rows before reading
        // them.
        Screens.waitFor(() -> shown(list).size() > 0);
        assertEquals("骑手服务规范", shown(list).get(0).title);
        assertEquals("环保动态", ((TextView) row(tabs, 3).findViewById(R.id.name_txt)).getText().toString());

        row(tabs, 3).performClick();
        // Waits on the first row's catid, not on the count, because the new tab's list may hold as
        // many rows as the old one.
        Screens.waitFor(() -> shown(list).get(0).catid.equals("18"));
        assertEquals("本市回收站点再扩容", shown(list).get(0).title);
        // Here the whole row is tapped, unlike the message list, whose rows open through
        // go_detail_btn. The started intent carries id 64.
        row(list, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("64", open.getStringExtra("id"));
    }
}
