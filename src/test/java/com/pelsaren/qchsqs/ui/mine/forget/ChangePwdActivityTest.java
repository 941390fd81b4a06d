/*
 * Test of the change-password screen. submit puts the old password and the same new password into
 * both new-password fields, then taps the button. The two empty-field toasts appear after a single
 * idle. The wrong-password toast and the success case depend on the server's reply, so the test
 * waits for them and finally reads the rider's stored password from the server.
 */
package com.pelsaren.qchsqs.ui.mine.forget;

import android.content.Intent;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {
    private final BackendServer server = Screens.server(this);

    /**
     * Both new-password fields get the same value, so the mismatch check is never reached in this
     * test.
     */
    private static void submit(ChangePwdActivity screen, String old, String pwd) {
        screen.oldPwdEdit.setText(old);
        screen.pwdEdit.setText(pwd);
        screen.pwdEdit1.setText(pwd);
        screen.bottomBtn.performClick();
    }

    /**
     * Reads the seed rider's password as the server currently stores it.
     */
    private static String pwd(BackendServer server) {
        return server.rider(BackendServer.SEED_TEL).get("pwd").getAsString();
    }

    @Test
    public void theOldPasswordIsCheckedThenTheNewOneIsSet() {
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        ChangePwdActivity screen = Screens.launch(ChangePwdActivity.class, new Intent());
        submit(screen, "", "");
        Screens.idle(0);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        submit(screen, BackendServer.SEED_PWD, "");
        Screens.idle(0);
        assertEquals("请输入需要设置的新密码", ShadowToast.getTextOfLatestToast());

        // A wrong old password is refused by the server, and the screen stays open for another
        // try.
        submit(screen, "000000", "abc123");
        Screens.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // With the seed password, the change succeeds, the screen closes and the server now holds
        // "abc123".
        submit(screen, BackendServer.SEED_PWD, "abc123");
        Screens.waitFor(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", pwd(server));
    }
}
