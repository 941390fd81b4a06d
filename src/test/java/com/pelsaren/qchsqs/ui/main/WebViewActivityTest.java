/*
 * Launches the web screen with url and title extras, checks the title, the loaded address and the
 * WebView settings, then calls the screen's WebViewClient by hand to check the loading dialog and
 * the close address.
 */
package com.pelsaren.qchsqs.ui.main;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void pageLoadsUnderALoadingDialogAndTheCloseAddressFinishes() {
        String url = "https://app.example/activity.html";
        // The screen reads the "url" and "title" extras; the title appears in title_txt.
        WebViewActivity screen = Screens.launch(WebViewActivity.class, new Intent().putExtra("url", url).putExtra("title", "活动"));
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("活动", ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // The page engine reports its progress to the screen's client, as a WebView does.
        WebViewClient engine = shadowOf(web).getWebViewClient();
        // onPageStarted opens a loading dialog and onPageFinished closes it, so latestDialog goes
        // from present to null.
        engine.onPageStarted(web, url, null);
        assertNotNull(Screens.latestDialog());
        engine.onPageFinished(web, url);
        assertNull(Screens.latestDialog());
        // An ordinary address returns false so the WebView loads it; the close address returns
        // true and finishes the screen.
        assertFalse(engine.shouldOverrideUrlLoading(web, "https://app.example/next.html"));
        assertFalse(screen.isFinishing());
        assertTrue(engine.shouldOverrideUrlLoading(web, "https://www.closewebview.com/"));
        assertTrue(screen.isFinishing());
    }
}
