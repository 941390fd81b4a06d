/*
 * Walks both rider sign-up paths through the registration screen against the in-process backend.
 * The helpers tap a view and let posted work run, wait for a given toast, follow the next started
 * screen after checking its class, and return an image as the picture selector's result. The
 * third-party path arrives from a MobLink invitation scene whose codes fill and lock the invite
 * field. It registers in two steps, identity and then a car, and ends on the success screen that
 * leads to the main screen with a token set. The franchise path has one step and is driven through
 * every missing-field toast, a number already registered and a wrong code.
 */
package com.pelsaren.qchsqs.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.login.LoginActivity;
import com.pelsaren.qchsqs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterThirdHorsemanActivityTest {
    private final BackendServer server = Screens.server(this);

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The idle call after the tap lets work posted by the click run before the caller checks
        // toasts or started screens.
        Screens.idle(0);
    }

    private static void waitForToast(String text) {
        // Waits for this exact text, since an earlier toast stays the latest until the reply
        // arrives.
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once on the wrong screen, then launches the started intent so the new screen
        // gets its extras.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Screens.launch(type, next);
    }

    /** Taps an add button, picks "album" in the dialog and hands a real image back as PictureSelector does. */
    private static void pick(RegisterThirdHorsemanActivity screen, int addBtn, ImageView preview) {
        try {
            Thread.sleep(810); // PictureSelector ignores an opening within 800 ms of the last one
            View slot = screen.findViewById(addBtn); // scrolled to, it shows where a user can tap it
            slot.requestRectangleOnScreen(new Rect(0, 0, slot.getWidth(), slot.getHeight()), true);
            assertTrue(slot.getGlobalVisibleRect(new Rect()));
            click(screen, addBtn);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(com.cyrorel.exclusive.R.id.album_btn).performClick();
            ShadowActivity.IntentForResult selector = shadowOf(screen).getNextStartedActivityForResult();
            // The result must come back under the request code the screen asked with, checked here
            // as 188.
            assertEquals(188, selector.requestCode);
            File image = File.createTempFile("pick", ".png");
            // Fixed image bytes are written to a temporary file, and that file's path is set as
            // the compressed path, as the selector would report it.
            Files.write(image.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGPwWR8ARwzEcQAZ8hSxg0OWTAAAAABJRU5ErkJggg=="));
            LocalMedia media = new LocalMedia();
            media.setCompressPath(image.getPath());
            shadowOf(screen).receiveResult(selector.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
            // The preview loads after the result, so the test waits for a drawable before checking
            // that it is shown.
            Screens.waitFor(() -> preview.getDrawable() != null);
            assertNotNull(preview.getDrawable());
            assertEquals(View.VISIBLE, preview.getVisibility());
        } catch (java.io.IOException | InterruptedException e) {
            // Checked exceptions are wrapped so the helper can run inside the Runnable fills of
            // the second test.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void anInvitedThirdPartyRiderRegistersAddsACarAndGoesToMain() {
        Scene link = new Scene();
        link.path = "horse/register";
        link.params.put("invite_code", "YQ8");
        link.params.put("horse_id", "1");
        link.params.put("agent_id", "9");
        // Restoring the scene starts the login screen from the application, read as the
        // application's next started activity.
        MobLink.restore(link);
        LoginActivity login = Screens.launch(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(login, R.id.register_btn);
        RegisterMainActivity choice = follow(login, RegisterMainActivity.class);
        click(choice, R.id.btn1);
        RegisterThirdHorsemanActivity screen = follow(choice, RegisterThirdHorsemanActivity.class);
        assertEquals("注册第三方骑手", screen.titleTxt.getText().toString());
        // The invite code from the link is filled in and cannot be edited.
        assertEquals("YQ8", screen.jmsCodeEdit.getText().toString());
        assertFalse(screen.jmsCodeEdit.isEnabled());

        String tel = "13911112222";
        // Seven digits are refused before any request. The full number gets a code, and the button
        // then reads 60s.
        screen.phoneEdit.setText("1391111");
        click(screen, R.id.get_code_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        screen.phoneEdit.setText(tel);
        click(screen, R.id.get_code_btn);
        waitForToast("验证码已发送");
        assertEquals("60s", screen.getCodeBtn.getText().toString());

        pick(screen, R.id.id_card_front_add_btn, screen.idCardFrontImgView);
        pick(screen, R.id.id_card_back_add_btn, screen.idCardBackImgView);
        screen.nameEdit.setText("李四");
        screen.idCardEdit.setText("330102199001011234");
        screen.pwdEdit.setText("pw2222");
        screen.pwdEdit1.setText("pw2222");
        // The code is read back from the backend for this number.
        screen.codeEdit.setText(server.lastCode(tel));
        click(screen, R.id.bottom_btn);
        // Step one succeeds when the car section view2 replaces view1.
        Screens.waitFor(() -> screen.view2.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, screen.view1.getVisibility());
        JsonObject rider = server.rider(tel);
        // The stored rider has type 2, the codes from the link, both ID card images uploaded under
        // uploads/, and the password; the app's stored code is cleared to empty.
        assertEquals("2", rider.get("type").getAsString());
        assertEquals("YQ8 1 9", rider.get("invite_code").getAsString() + " " + rider.get("horse_id").getAsString() + " " + rider.get("agent_id").getAsString());
        assertTrue(rider.get("id_card_z").getAsString().startsWith("uploads/") && rider.get("id_card_f").getAsString().startsWith("uploads/"));
        assertEquals("", MyApplication.getCode());
        assertEquals("pw2222", rider.get("pwd").getAsString());

        // The car step refuses a submit without a car name first.
        click(screen, R.id.bottom_btn);
        assertEquals("请输入车辆名称", ShadowToast.getTextOfLatestToast());
        screen.carNameEdit.setText("三轮车");
        screen.carNoEdit.setText("浙A12345");
        screen.carCcEdit.setText("2米");
        screen.carZzEdit.setText("500公斤");
        pick(screen, R.id.car_add_btn, screen.carImgView);
        click(screen, R.id.bottom_btn);
        Screens.waitFor(screen::isFinishing);

        JsonObject car = null;
        // The car is found by its plate and must belong to the new rider.
        for (JsonElement e : server.table("cars")) if (e.getAsJsonObject().get("number").getAsString().equals("浙A12345")) car = e.getAsJsonObject();
        assertEquals(rider.get("id").getAsString(), car.get("horse_id").getAsString());
        // Finishing registration also closes the login and choice screens; the success screen
        // leads to the main screen, and a request token is set.
        assertTrue(login.isFinishing() && choice.isFinishing());
        RegisterSuccessActivity success = follow(screen, RegisterSuccessActivity.class);
        click(success, R.id.bottom_btn);
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BaseApplication.getRequestToken().isEmpty());
    }

    @Test
    public void aFranchiseRiderRegistersInOneStepOnceEveryFieldAndTheCodeAreRight() {
        RegisterMainActivity choice = Screens.launch(RegisterMainActivity.class, new Intent());
        // The second choice opens the same screen in its one-step franchise form, with the step
        // indicator hidden.
        click(choice, R.id.btn2);
        RegisterThirdHorsemanActivity screen = follow(choice, RegisterThirdHorsemanActivity.class);
        assertEquals("注册加盟商/邮政旗下骑手", screen.titleTxt.getText().toString());
        assertEquals(View.GONE, screen.stepView.getVisibility());
        assertEquals("输入加盟商编号", screen.jmsCodeEdit.getHint().toString());

        // toasts[i] is the refusal expected when the fields before i are filled and field i is
        // not; fills[i] then fills it, so each submit gets one field further.
        String[] toasts = {"请输入您的真实姓名", "请输入身份证号", "请上传身份证人像面", "请上传身份证国徽面",
                "请输入您要设置的密码", "请再次输入您要设置的密码", "请输入您的手机号码", "请输入验证码"};
        Runnable[] fills = {() -> screen.nameEdit.setText("王五"), () -> screen.idCardEdit.setText("330102199001011234"),
                () -> pick(screen, R.id.id_card_front_add_btn, screen.idCardFrontImgView),
                () -> pick(screen, R.id.id_card_back_add_btn, screen.idCardBackImgView),
                () -> screen.pwdEdit.setText("pw3333"), () -> screen.pwdEdit1.setText("pw3333"),
                () -> screen.phoneEdit.setText(BackendServer.SEED_TEL), () -> screen.codeEdit.setText("1234567")};
        for (int i = 0; i < toasts.length; i++) {
            click(screen, R.id.bottom_btn);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
        // The seeded number is already registered, so it is refused both when asking for a code
        // and on submit.
        click(screen, R.id.get_code_btn);
        waitForToast("该手机号已注册");
        click(screen, R.id.bottom_btn);
        // Waits for the submit's reply toast, then checks that it is the refusal.
        Screens.waitFor(() -> ShadowToast.shownToastCount() > 11);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        String tel = "13922223333";
        screen.phoneEdit.setText(tel);
        click(screen, R.id.get_code_btn);
        waitForToast("验证码已发送");
        // The code filled in the loop is wrong for the new number. The real one from the backend
        // then completes registration in one step, with type 3.
        click(screen, R.id.bottom_btn);
        waitForToast("验证码错误");
        screen.codeEdit.setText(server.lastCode(tel));
        click(screen, R.id.bottom_btn);
        Screens.waitFor(screen::isFinishing);

        assertEquals("3", server.rider(tel).get("type").getAsString());
        follow(screen, RegisterSuccessActivity.class);
        assertTrue(choice.isFinishing());
    }
}
