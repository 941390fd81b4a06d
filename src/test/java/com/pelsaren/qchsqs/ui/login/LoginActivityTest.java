/*
 * Checks the login screen against the test backend: the field checks, a right and a wrong
 * password, and the links to other screens. The login helper fills both fields, clicks the button
 * and runs one main-looper turn, so validation toasts can be read at once, while the server's
 * answer has to be waited for. Success is judged by the finished screen, the started MainActivity,
 * the auto-login flag, the stored user name and a non-empty token.
 */
package com.pelsaren.qchsqs.ui.login;

import android.content.Intent;

import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.utils.PrefsUtils;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
import com.pelsaren.qchsqs.ui.mine.forget.ForgetLoginPwdActivity;
import com.pelsaren.qchsqs.ui.register.RegisterMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final BackendServer server = Screens.server(this);

    /**
     * Clicks through performClick, then runs one main-looper turn so the click's handling has run
     * before the test reads the toast.
     */
    private void login(LoginActivity screen, String tel, String pwd) {
        screen.phoneEdit.setText(tel);
        screen.pwdEdit.setText(pwd);
        screen.bottomBtn.performClick();
        Screens.idle(0);
    }

    @Test
    public void theRightPasswordSignsInAndOpensMain() {
        LoginActivity screen = Screens.launch(LoginActivity.class, new Intent());
        login(screen, "", "");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        login(screen, BackendServer.SEED_TEL, "");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());

        login(screen, BackendServer.SEED_TEL, BackendServer.SEED_PWD);
        // The server's answer arrives later than the click, so the test waits until the screen is
        // finishing.
        Screens.waitFor(screen::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MyApplication.isAutoLogin());
        assertEquals(BackendServer.SEED_TEL, PrefsUtils.getString("user_name"));
        assertFalse(BaseApplication.getRequestToken().isEmpty());
        // No line logged under the FileUtils tag may contain the seed password.
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("FileUtils")) assertFalse(line.msg, line.msg.contains(BackendServer.SEED_PWD));
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswer() {
        LoginActivity screen = Screens.launch(LoginActivity.class, new Intent());
        // 654321 is a wrong password: the screen stays open, auto-login stays off and the token
        // stays empty.
        login(screen, BackendServer.SEED_TEL, "654321");
        Screens.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(MyApplication.isAutoLogin());
        assertEquals("", BaseApplication.getRequestToken());
    }

    @Test
    public void linksOpenRegistrationForgottenPasswordAndAgreements() {
        LoginActivity screen = Screens.launch(LoginActivity.class, new Intent());
        // Parallel arrays: the i-th link must open the i-th class with the i-th id extra; the two
        // agreement links pass article ids "26" and "25", and the other two pass none.
        int[] links = {R.id.register_btn, R.id.forget_btn, R.id.xieyi_btn, R.id.xieyi_btn1};
        Class<?>[] opened = {RegisterMainActivity.class, ForgetLoginPwdActivity.class, ArticleContentActivity.class, ArticleContentActivity.class};
        String[] ids = {null, null, "26", "25"};
        for (int i = 0; i < links.length; i++) {
            screen.findViewById(links[i]).performClick();
            Screens.idle(0);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
            assertEquals(ids[i], next.getStringExtra("id"));
        }
        assertFalse(screen.isFinishing());
    }
}
