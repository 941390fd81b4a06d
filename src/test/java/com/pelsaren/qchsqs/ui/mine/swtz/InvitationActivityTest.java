/*
 * Tests the invitation card. Types 1 to 3 each load the signed-in rider's invite code. The share
 * button builds a text whose link is also the content of a QR image, and the save button writes a
 * PNG to the media store. A type 4 pay code that the server refuses leaves the share button with
 * nothing to start. The server is made with each test instance, and the rider signs in with its
 * token before any launch.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.cyrorel.exclusive.BaseApplication;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.mine.MineTests.tap;
import static com.pelsaren.qchsqs.ui.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {
    /**
     * Made when the instance is built, so the token below can be taken from it.
     */
    private final BackendServer server = Screens.server(this);

    @Test
    public void eachInvitationShowsItsCardWithTheInviteCodeAndIsSharedAndSaved() throws Exception {
        // Signs in as the seed rider, whose invite code the assertions expect to be QC0001.
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        // titles[type - 1] is the expected heading, so type 1 expects 招募骑手 and type 3 expects
        // 门店邀请.
        String[] titles = {"招募骑手", "我的二维码", "门店邀请"};
        for (int type = 1; type <= 3; type++) {
            // The type goes in as a string extra, "" + type, not as an int.
            InvitationActivity card = Screens.launch(InvitationActivity.class, new Intent().putExtra("type", "" + type));
            View screen = card.getWindow().getDecorView();
            // The code arrives from the server after launch, so the test waits until the field is
            // filled before reading any text.
            Screens.waitFor(() -> !text(screen, R.id.invite_code_txt).isEmpty());
            assertEquals(titles[type - 1], text(screen, R.id.title_txt));
            assertEquals("QC0001", text(screen, R.id.invite_code_txt));
            assertTrue(text(screen, R.id.tips_txt).endsWith("QC0001"));
            assertEquals(View.VISIBLE, card.findViewById(R.id.invite_code_view).getVisibility());
        }
        InvitationActivity card = Screens.launch(InvitationActivity.class, new Intent().putExtra("type", "1"));
        // A fresh type 1 card. The test waits for msg_txt to fill, so its data is in before the
        // buttons are pressed.
        Screens.waitFor(() -> !text(card.getWindow().getDecorView(), R.id.msg_txt).isEmpty());

        tap(card.findViewById(R.id.bottom_btn));
        // The started activity is a chooser, and the share intent itself travels in its
        // EXTRA_INTENT.
        Intent share = shadowOf(card).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请好友成为骑手", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String[] lines = share.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertTrue(lines[1].contains("invite_code=QC0001&horse_id=1"));
        BufferedImage qr = ImageIO.read(new URL(lines[2]));
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        assertEquals(lines[1], new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        tap(card.findViewById(R.id.bottom_btn1));
        // Saving runs after the tap returns, so the test waits for the first insert into the
        // content resolver.
        Screens.waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().isEmpty());
        ContentValues saved = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The saved name is matched by pattern, teamShare_ then any run of digits then .png.
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("teamShare_\\d+\\.png"));

        // a pay code the server refuses leaves nothing to share
        ShadowToast.reset();
        // The toast queue is cleared just before this launch, so the wait sees only the refusal of
        // code YS000. After it, tapping share starts nothing.
        InvitationActivity refused = Screens.launch(InvitationActivity.class, new Intent().putExtra("type", "4").putExtra("ordernum", "YS000"));
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        tap(refused.findViewById(R.id.bottom_btn));
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
