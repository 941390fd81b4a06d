/*
 * Test of binding an Alipay account. Submitting with nothing typed leaves the screen open. A typed
 * account is saved to the seed rider without its surrounding spaces, and then the screen shows a
 * success toast and closes.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.content.Intent;
import android.widget.EditText;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindAlipayActivityTest {

    @Test
    public void bindsTheTypedAccount() {
        BackendServer server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        BindAlipayActivity bind = Screens.launch(BindAlipayActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindAlipayActivity.class));
        // With the account field empty, the tap does not close the screen even after an idle.
        bind.findViewById(R.id.submit_btn).performClick();
        Screens.idle(100);
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.alipay_code_edit)).setText(" zhang@example.com ");
        bind.findViewById(R.id.submit_btn).performClick();
        Screens.waitFor(bind::isFinishing);
        assertTrue(bind.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("zhang@example.com", server.rider(BackendServer.SEED_TEL).get("alipay").getAsString());
    }
}
