/*
 * Checks the feedback screen. An empty comment or contact is refused with a toast and adds no row
 * to the server's feedback table. Valid general feedback is stored and closes the screen. Station
 * feedback (type 1) hides the contact field and stores the station id, and it is refused for a
 * station the server does not know.
 */
package com.pelsaren.qchsqs.ui.mine.yjfk;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.userinfo.SettingActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MyYijianFankuiActivityTest {
    private BackendServer server;

    /**
     * JUnit runs this before every test, so each test starts with its own server and the seed
     * rider's token.
     */
    @Before
    public void logIn() {
        server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
    }

    /**
     * Fills both fields and taps submit. The screen is returned so the caller can wait on it or
     * read its views.
     */
    private static MyYijianFankuiActivity send(Intent intent, String text, String tel) {
        MyYijianFankuiActivity screen = Screens.launch(MyYijianFankuiActivity.class, intent);
        ((EditText) screen.findViewById(R.id.comment_edit)).setText(text);
        ((EditText) screen.findViewById(R.id.tel_edit)).setText(tel);
        tap(screen, R.id.bottom_btn);
        return screen;
    }

    private JsonObject lastFeedback() {
        // The newest row is the one the last submit added. On an empty table the index is -1 and
        // get throws.
        return server.table("feedback").get(server.table("feedback").size() - 1).getAsJsonObject();
    }

    @Test
    public void feedbackIsSentAndEmptyFieldsGetTheirToasts() {
        // The count before any submit, so the test can show that the refused sends added nothing.
        int kept = server.table("feedback").size();
        send(new Intent().putExtra("type", 0), "", "13900000000");
        assertEquals("请输入您的意见内容", ShadowToast.getTextOfLatestToast());
        // A contact of one space is refused like an empty one, so blank input does not count as
        // given.
        send(new Intent().putExtra("type", 0), "称重不准", " ");
        assertEquals("请输入您联系方式", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, server.table("feedback").size());

        MyYijianFankuiActivity screen = send(new Intent().putExtra("type", 0), "称重不准", "13900000000");
        Screens.waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("称重不准", lastFeedback().get("text").getAsString());
        assertEquals("13900000000", lastFeedback().get("tel").getAsString());
        // General feedback (type 0) is stored with comein "1".
        assertEquals("1", lastFeedback().get("comein").getAsString());
    }

    @Test
    public void stationFeedbackNamesTheStationAndAnUnknownOneIsRefused() {
        // Type 1 hides the contact field, so the empty contact is not refused here.
        MyYijianFankuiActivity screen = send(new Intent().putExtra("type", 1).putExtra("hs_id", "2"), "站点未营业", "");
        assertEquals(View.GONE, screen.findViewById(R.id.tel_edit).getVisibility());
        Screens.waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", lastFeedback().get("hs_id").getAsString());
        assertEquals("站点未营业", lastFeedback().get("text").getAsString());

        MyYijianFankuiActivity store = send(new Intent().putExtra("type", 1).putExtra("hs_id", "3"), "站点未营业", "");
        // The earlier 提交成功 toast is still the latest, so the wait is for this exact text rather
        // than for any toast.
        Screens.waitFor(() -> "回收站不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("回收站不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(store.isFinishing());
    }
}
