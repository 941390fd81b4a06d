/*
 * Checks the rider profile screen against the test backend: what it loads, changing the avatar
 * through the album picker, and changing the nickname through ChangeUsernameActivity. logIn gives
 * each test a server and a request token for the seeded rider, so the screens' requests reach the
 * server as that rider. The assertions read the rider record back from the server to prove a
 * change was stored, not only shown. The nickname test also keeps the Mine tab of MainActivity
 * open to show that the new name reaches it.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrorel.exclusive.BaseApplication;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.fragment.mine.FragmentMine;
import com.pelsaren.qchsqs.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.userinfo.SettingActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    /**
     * Set anew before each test by logIn; the tests read the seeded rider's record from it.
     */
    private BackendServer server;

    @Before
    public void logIn() {
        server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
    }

    /**
     * Reads a view's text as a String; the cast fails if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheRiderAndThePickedAvatarIsUploadedAndSet() throws Exception {
        EditInfoActivity edit = Screens.launch(EditInfoActivity.class, new Intent());
        // The profile arrives from the server asynchronously, so the test waits until a name is
        // shown before comparing it.
        Screens.waitFor(() -> text(edit, R.id.name_txt).length() > 0);
        assertEquals(server.rider(BackendServer.SEED_TEL).get("nickname").getAsString(), text(edit, R.id.name_txt));
        // The phone number is shown on the change-phone button itself.
        assertEquals(BackendServer.SEED_TEL, text(edit, R.id.change_tel_btn));
        assertEquals("已上传", text(edit, R.id.idcard_txt));

        // Tapping the avatar opens a popup sheet; its album button starts the picker for a result,
        // whose request code the test matches against CHOOSE_REQUEST before answering it.
        tap(edit, R.id.head_img_view);
        PopupWindow sheet = shadowOf(edit.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.album_btn).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        // The picked photo is a four-byte file in the cache dir, and the LocalMedia carries it
        // only as the compressed path, so that path is what the upload has to read for the avatar
        // to change.
        File photo = new File(edit.getCacheDir(), "avatar.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(photo.getPath());
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // The upload runs off the main thread; the success toast marks its end, after which the
        // server's avatar is checked as an uploads/ path ending in .jpg.
        Screens.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        String avatar = server.rider(BackendServer.SEED_TEL).get("headimgurl").getAsString();
        assertTrue(avatar, avatar.startsWith("uploads/") && avatar.endsWith(".jpg"));
    }

    @Test
    public void nameTapChangesTheNicknameShownInProfileAndMineTab() {
        MainActivity main = Screens.launch(MainActivity.class, new Intent());
        // Tab 4 is opened so FragmentMine exists and its name label can be watched after the
        // profile closes; the fragment is found by type among the manager's fragments.
        main.switchTab(4);
        Screens.idle(100);
        FragmentMine mine = (FragmentMine) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentMine).findFirst().get();
        TextView mineName = mine.getView().findViewById(R.id.name_txt);
        // Built through a controller rather than launched, so the test can drive its pause, resume
        // and destroy by hand later on.
        ActivityController<EditInfoActivity> controller = Robolectric.buildActivity(EditInfoActivity.class).setup();
        EditInfoActivity edit = controller.get();
        Screens.waitFor(() -> text(edit, R.id.name_txt).length() > 0);
        String old = text(edit, R.id.name_txt);

        // The name label opens ChangeUsernameActivity and passes the current name as the name
        // extra, which prefills the edit field.
        Intent change = tap(edit, R.id.name_txt);
        assertEquals(ChangeUsernameActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(old, change.getStringExtra("name"));
        ChangeUsernameActivity screen = Screens.launch(ChangeUsernameActivity.class, change);
        EditText field = screen.findViewById(R.id.name_edit);
        assertEquals(old, field.getText().toString());
        // A name of only a space counts as empty: a prompt toast appears and the server keeps the
        // old nickname.
        field.setText(" ");
        tap(screen, R.id.right_btn);
        Screens.waitFor(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(old, server.rider(BackendServer.SEED_TEL).get("nickname").getAsString());
        field.setText("李师傅");
        tap(screen, R.id.right_btn);
        // A valid name is saved and the editor closes itself; waiting on isFinishing covers the
        // request's round trip.
        Screens.waitFor(screen::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李师傅", server.rider(BackendServer.SEED_TEL).get("nickname").getAsString());
        // Pausing and resuming the profile is what makes it show the new name, so it refreshes its
        // name when it comes back to the front.
        controller.pause().resume();
        Screens.waitFor(() -> text(edit, R.id.name_txt).equals("李师傅"));
        assertEquals("李师傅", text(edit, R.id.name_txt));
        // The Mine tab's label must follow too once the profile is destroyed, while MainActivity
        // is still alive underneath.
        controller.pause().stop().destroy();
        Screens.waitFor(() -> mineName.getText().toString().equals("李师傅"));
        assertEquals("李师傅", mineName.getText().toString());
    }
}
