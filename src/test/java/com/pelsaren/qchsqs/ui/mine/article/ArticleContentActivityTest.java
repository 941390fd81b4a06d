/*
 * Opens the article screen for each seeded article with cid 24 to 27 and checks its title and HTML
 * body against the server's articles table. It then opens an unknown id and expects a toast and an
 * empty title.
 */
package com.pelsaren.qchsqs.ui.mine.article;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleContentActivityTest {
    private final BackendServer server = Screens.server(this);

    @Test
    public void agreementsShowTheirTitleAndHtml() {
        int shown = 0;
        for (JsonElement e : server.table("articles")) {
            JsonObject a = e.getAsJsonObject();
            // The pattern matches only the two-digit ids 24 to 27, so four articles are expected.
            if (!a.get("cid").getAsString().matches("2[4-7]")) continue;
            ArticleContentActivity screen = Screens.launch(ArticleContentActivity.class, new Intent().putExtra("id", a.get("cid").getAsString()));
            // The title arrives asynchronously; a non-empty title means the reply has been
            // applied.
            Screens.waitFor(() -> screen.titleTxt.length() > 0);

            assertEquals(a.get("title").getAsString(), screen.titleTxt.getText().toString());
            // Only the end of the loaded data is compared, so whatever the screen puts before the
            // content does not matter.
            assertTrue(shadowOf(screen.webView).getLastLoadData().data.endsWith(a.get("content").getAsString()));
            shown++;
        }
        assertEquals(4, shown);

        // Id 99 is not in the articles table.
        ArticleContentActivity missing = Screens.launch(ArticleContentActivity.class, new Intent().putExtra("id", "99"));
        Screens.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, missing.titleTxt.length());
    }
}
