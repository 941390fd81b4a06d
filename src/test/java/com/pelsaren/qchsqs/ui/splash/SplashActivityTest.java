/*
 * Drives the splash screen under Robolectric through each way it can end: the consent dialog on a
 * first start, agreeing to it, refusing it, and a later start that skips the dialog. Each test
 * starts the screen through start(), which waits past the splash's delay. It then reads the
 * dialog, the consent flags kept in MyApplication and the next activity the screen started.
 */
package com.pelsaren.qchsqs.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Idles 1100 after launching so that whatever the splash does once its wait is over, showing
     * the dialog or opening login, has already happened before a test looks.
     */
    private SplashActivity start() {
        SplashActivity splash = Screens.launch(SplashActivity.class, new Intent());
        Screens.idle(1100);
        return splash;
    }

    @Test
    public void firstStartAsksForConsentAndAgreeingOpensLogin() {
        SplashActivity splash = start();
        Dialog dialog = Screens.latestDialog();
        assertNotNull(dialog);
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.content_txt)).getText().toString().contains("《隐私政策》"));
        assertTrue(MyApplication.isFirstIn());

        // Confirming must do two things at once: store consent in MyApplication and move on, with
        // login as the next started activity and the splash finishing.
        dialog.findViewById(R.id.confirm_btn).performClick();

        assertTrue(MyApplication.isAgree());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        SplashActivity splash = start();
        Screens.latestDialog().findViewById(R.id.cancel_btn).performClick();

        // Refusing leaves consent unset and finishes the splash without starting anything.
        assertFalse(MyApplication.isAgree());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightToLogin() {
        // With both flags set beforehand, no dialog appears and login opens at once.
        MyApplication.setFirstIn(true);
        MyApplication.setAgree(true);
        SplashActivity splash = start();

        assertNull(Screens.latestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Back within the first second closes the splash, and nothing opens after it.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Idling past the delay only after destroy gives a late move to login its chance to fire;
        // none may.
        Screens.idle(1100);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
