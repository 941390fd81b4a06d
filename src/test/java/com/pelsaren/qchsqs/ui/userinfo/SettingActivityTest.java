/*
 * Checks the settings screen's version label, the screens its rows open, its switch, and logout.
 * The static tap helper, also used by the profile tests, clicks a view, runs the main looper and
 * hands back the intent the click started, so each row is checked in one line. Logout is checked
 * from both sides: the stored login state is cleared, and MainActivity, launched first, finishes
 * once settings is gone.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.login.LoginActivity;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
import com.pelsaren.qchsqs.ui.mine.forget.ChangePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Taps a view and returns the screen it opened. ButterKnife takes one tap per looper turn and
     * reopens on the next turn, which a test that ends right after a tap drops: so it is reopened here.
     */
    public static Intent tap(Activity screen, int id) {
        try {
            Field open = DebouncingOnClickListener.class.getDeclaredField("enabled");
            open.setAccessible(true);
            // enabled is a static flag, so it is written with a null target; this reopens taps for
            // every view before this click.
            open.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        screen.findViewById(id).performClick();
        // Work the click posts to the main looper runs here, before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric removes the intent it returns, so consecutive taps each see their own, and a
        // tap that opened nothing gives null.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void settingsOpenTheirScreensAndLogoutClosesMain() {
        BaseApplication.setRequestToken(Screens.server(this).tokenFor(BackendServer.SEED_TEL));
        // Auto-login is switched on first so that logout can be seen turning it off.
        MyApplication.setAutoLogin(true);
        MainActivity main = Screens.launch(MainActivity.class, new Intent());
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();

        assertEquals("1.0.0", ((TextView) setting.findViewById(R.id.version_txt)).getText().toString());
        assertEquals(ChangePwdActivity.class.getName(), tap(setting, R.id.change_pwd_btn).getComponent().getClassName());
        assertEquals(EditInfoActivity.class.getName(), tap(setting, R.id.edit_info_btn).getComponent().getClassName());
        Intent privacy = tap(setting, R.id.zhengce_btn);
        assertEquals(ArticleContentActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy row opens an article screen with the id extra pinned to "25".
        assertEquals("25", privacy.getStringExtra("id"));
        Switch toggle = setting.findViewById(R.id.my_switch);
        // The switch starts off: the first tap on its row turns it on and the second turns it off
        // again.
        tap(setting, R.id.switch_btn);
        assertTrue(toggle.isChecked());
        tap(setting, R.id.switch_btn);
        assertFalse(toggle.isChecked());

        assertEquals(LoginActivity.class.getName(), tap(setting, R.id.out_login_btn).getComponent().getClassName());
        assertFalse(MyApplication.isAutoLogin());
        assertEquals("", BaseApplication.getRequestToken());
        assertTrue(setting.isFinishing());
        // Main is only checked as finishing after the settings screen is destroyed.
        controller.pause().stop().destroy();
        assertTrue(main.isFinishing());
    }
}
