/*
 * Test of resetting a forgotten password by SMS code. It requests a code, reads the code the
 * server generated, tries several submissions in order and checks each toast. It then signs in
 * with the new password, which shows the reset reached the server. Toasts raised by the screen
 * itself are read after one idle, while toasts that follow a server reply are waited for.
 */
package com.pelsaren.qchsqs.ui.mine.forget;

import android.content.Intent;
import android.widget.EditText;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.login.LoginActivity;
import com.pelsaren.qchsqs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetLoginPwdActivityTest {
    private final BackendServer server = Screens.server(this);

    /**
     * The two password fields are set separately so that a mismatch can be tested. The idle lets a
     * toast raised on the spot be seen.
     */
    private static void submit(ForgetLoginPwdActivity screen, String code, String pwd, String again) {
        screen.codeEdit.setText(code);
        screen.pwdEdit.setText(pwd);
        screen.pwdEdit1.setText(again);
        screen.bottomBtn.performClick();
        Screens.idle(0);
    }

    /**
     * Waits until the newest toast equals the given text, for messages that arrive only after a
     * server reply.
     */
    private static void waitForToast(String text) {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeFromTheSmsResetsThePasswordAndTheNewOneSignsIn() {
        ForgetLoginPwdActivity screen = Screens.launch(ForgetLoginPwdActivity.class, new Intent());
        // The seven-digit "1380000" is refused as a phone number before any code is requested.
        screen.phoneEdit.setText("1380000");
        screen.getCodeBtn.performClick();
        Screens.idle(0);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        screen.phoneEdit.setText(BackendServer.SEED_TEL);
        screen.getCodeBtn.performClick();
        waitForToast("验证码已发送");
        // Once the code is sent, the button shows a countdown that starts at "60s" and stays
        // disabled.
        assertEquals("60s", screen.getCodeBtn.getText().toString());
        assertFalse(screen.getCodeBtn.isEnabled());
        // The code the server generated for the seed phone; appending "9" to it makes a wrong
        // code.
        String code = server.lastCode(BackendServer.SEED_TEL);

        // An empty code is refused on the spot. Then come a wrong code, mismatched passwords and
        // finally a valid reset.
        submit(screen, "", "abc123", "abc123");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        submit(screen, code + "9", "abc123", "abc123");
        waitForToast("验证码错误");
        submit(screen, code, "abc123", "abc456");
        waitForToast("两次输入的密码不一致");
        submit(screen, code, "abc123", "abc123");
        waitForToast("密码重置成功");
        assertTrue(screen.isFinishing());

        // Signing in with "abc123" finishes the login screen and starts MainActivity, so the
        // server accepted the new password.
        LoginActivity login = Screens.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.phone_edit)).setText(BackendServer.SEED_TEL);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("abc123");
        login.findViewById(R.id.bottom_btn).performClick();
        Screens.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
