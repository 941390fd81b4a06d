/*
 * Checks how a screen reacts when the server refuses its request token: a stale token and an empty
 * one each get exactly one login-expired toast, even with two user-info loads in flight.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import android.content.Intent;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginExpiryTest {
    private final BackendServer server = Screens.server(this);

    @Test
    public void anExpiredOrMissingTokenSaysTheLoginExpiredAndCancelsTheScreensRequests() throws Exception {
        // Asking for a second token for the same number leaves the first one refused, which the
        // first round relies on.
        String expired = server.tokenFor(BackendServer.SEED_TEL);
        server.tokenFor(BackendServer.SEED_TEL);
        for (String token : new String[]{expired, ""}) {
            BaseApplication.setRequestToken(token);
            // Reset on each round so the toast count belongs to the current token only.
            ShadowToast.reset();
            // Created and started but not resumed, so the resume below starts the screen's own
            // load. The presenter, read by reflection from BaseActivity's private field, then
            // starts a second load straight after.
            ActivityController<EditInfoActivity> profile = Robolectric.buildActivity(EditInfoActivity.class, new Intent()).create().start();
            java.lang.reflect.Field presenter = com.cyrorel.exclusive.base.BaseActivity.class.getDeclaredField("presenter");
            presenter.setAccessible(true);
            profile.resume(); // the screen's load, and a second one while the first answer is on its way
            ((UserInfoPresenter) presenter.get(profile.get())).loadUserInfo();
            Screens.waitFor(() -> ShadowToast.shownToastCount() > 0);
            // The sleep and the idle give the second answer time to arrive and be handled, so any
            // toast it showed would be counted.
            Thread.sleep(300);
            Screens.idle(0);

            assertEquals("登录状态失效，请重新登录", ShadowToast.getTextOfLatestToast());
            assertEquals(1, ShadowToast.shownToastCount()); // none for the cancelled second load
        }
    }
}
