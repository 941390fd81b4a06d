/*
 * Feeds barcodes to the scan screen's scanner view and checks that a valid order code assigns the
 * order to the signed-in rider exactly once. mZBarView.deliver hands decoded text to the screen
 * and returns whether it was taken for handling. A malformed code is refused with a toast, a valid
 * one opens a success dialog, and a repeat of the same code opens a dialog saying the order is
 * already taken.
 */
package com.pelsaren.qchsqs.ui.qc_code;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.kshs.Quick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class QcCodeActivityTest {
    private final BackendServer server = Screens.server(this);

    @Test
    public void aScannedOrderIsTakenAndOnlyOnce() {
        Quick.login(server, BackendServer.SEED_TEL);
        QcCodeActivity screen = Screens.launch(QcCodeActivity.class, new Intent());
        // The text is taken but refused as an unsupported code, so only a toast follows.
        assertTrue(screen.mZBarView.deliver("HS-01"));
        assertEquals("暂不支持的条形码，请检查后重新扫码。", getTextOfLatestToast());

        // The scanned digits name the order with the HS prefix, which then belongs to rider 1.
        assertTrue(screen.mZBarView.deliver("202406010001"));
        Quick.settle();
        assertEquals("接单成功，是否继续扫码？", Quick.text(Screens.latestDialog(), R.id.content_txt));
        // While the success dialog is open, another code is not taken.
        assertFalse(screen.mZBarView.deliver("202406010002"));
        for (JsonElement e : server.table("orders"))
            if (e.getAsJsonObject().get("ordernum").getAsString().equals("HS202406010001"))
                assertEquals("1", e.getAsJsonObject().get("horse_id").getAsString());

        // Confirming resumes scanning; cancelling the later dialog closes the screen.
        Screens.latestDialog().findViewById(R.id.confirm_btn).performClick();
        assertTrue(screen.mZBarView.deliver("202406010001"));
        Quick.settle();
        assertEquals("该订单已被接单,请检查条码后重新扫码！", Quick.text(Screens.latestDialog(), R.id.content_txt));
        Screens.latestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
