package com.pelsaren.qchsqs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pelsaren.qchsqs.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the backend replacement, launches the launcher activity as Android would, does
 * what a first-time user does on each screen, follows every screen that is started, and prints
 * each screen's name and texts with a screenshot under target/screens/. Left out of the test run;
 * run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(0).start();
        System.setProperty("qchsqs.server", server.base());
        try {
            Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
            for (int step = 0; step < 8 && next != null; step++) {
                Activity screen = Screens.launch(activityClass(next), next);
                Screens.idle(1100);
                show(screen);
                act(screen);
                Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private void show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name + ": " + Screens.texts(screen.getWindow().getDecorView()));
        Screens.screenshot(screen.getWindow().getDecorView(), new File("target/screens", String.format("%02d_%s.png", ++shot, name)));
        Dialog dialog = Screens.latestDialog();
        if (dialog != null) {
            System.out.println("== " + name + " dialog: " + Screens.texts(dialog.getWindow().getDecorView()));
            Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/screens", String.format("%02d_%s_dialog.png", ++shot, name)));
        }
    }

    /** What a first-time user does: agree to the terms, then log in with the seeded rider. */
    private void act(Activity screen) {
        Dialog dialog = Screens.latestDialog();
        if (dialog != null && dialog.findViewById(R.id.confirm_btn) != null) {
            dialog.findViewById(R.id.confirm_btn).performClick();
        } else if (screen.findViewById(R.id.pwd_edit) != null && screen.findViewById(R.id.register_btn) != null) {
            ((EditText) screen.findViewById(R.id.phone_edit)).setText(BackendServer.SEED_TEL);
            ((EditText) screen.findViewById(R.id.pwd_edit)).setText(BackendServer.SEED_PWD);
            screen.findViewById(R.id.bottom_btn).performClick();
        }
    }
}
