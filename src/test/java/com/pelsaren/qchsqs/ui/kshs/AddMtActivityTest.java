/*
 * Checks the add-place screen for the type extras 1, 2 and 3 against the test backend. Each test
 * logs in the seed rider, launches the screen with one type and fills the fields. It then presses
 * the bottom button through submit, which returns the latest toast, so each validation step is one
 * assertion. A successful submit is read back from the last row of the server's places or
 * recyclers table. Quick.at grants location and sets a fix before the launch wherever the screen
 * needs a position.
 */
package com.pelsaren.qchsqs.ui.kshs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class AddMtActivityTest {
    /**
     * One backend per test instance; login, the code lookup and the table reads all use it.
     */
    private final BackendServer server = Screens.server(this);

    /**
     * The token is set before launch, and settle waits out the loading dialog, so the screen's
     * fields and lists are filled when the test reads them.
     */
    private AddMtActivity open(int type) {
        Quick.login(server, BackendServer.SEED_TEL);
        AddMtActivity screen = Screens.launch(AddMtActivity.class, new Intent().putExtra("type", type));
        Quick.settle();
        return screen;
    }

    /**
     * Returns the toast the press left, after any request it started has answered.
     */
    private static String submit(AddMtActivity screen) {
        Quick.click(screen.bottomBtn);
        Quick.settle();
        return getTextOfLatestToast();
    }

    @Test
    public void addShopWithCodePhotoAndPosition() throws Exception {
        Quick.at(30.2741, 120.1551);
        AddMtActivity screen = open(2);
        assertEquals("新增门店", Quick.text(screen.titleTxt));
        // The label joins the city value later stored, 30.3,120.2, with the fix 30.2741,120.1551
        // at two places, 30.27,120.16.
        assertEquals("30.3,120.230.27,120.16", Quick.text(screen.addressTxt));
        screen.mdNameEdit.setText("湖滨门店");
        screen.nameEdit.setText("孙店长");
        // A seven-digit number is refused before any code is sent; the eleven-digit one gets a
        // code and a 60s countdown on the button.
        screen.telEdit.setText("1351111");
        Quick.click(screen.getCodeBtn);
        assertEquals("请输入正确的手机号码", getTextOfLatestToast());
        screen.telEdit.setText("13511112222");
        Quick.click(screen.getCodeBtn);
        Quick.settle();
        assertEquals("验证码已发送", getTextOfLatestToast());
        assertEquals("60s", Quick.text(screen.getCodeBtn));
        screen.codeEdit.setText("x");
        assertEquals("请上传门头照片", submit(screen));

        // The popup's album button starts the picker; sending its intent back with one LocalMedia
        // whose compress path is a small PNG file makes the door image visible.
        Quick.click(screen.idCardFrontAddBtn);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album_btn).performClick();
        File photo = File.createTempFile("door", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Quick.settle();
        assertEquals(View.VISIBLE, screen.idCardFrontImgView.getVisibility());
        // A wrong code is refused by the server; the right one is read from server.lastCode for
        // the same number.
        assertEquals("验证码错误", submit(screen));
        screen.codeEdit.setText(server.lastCode("13511112222"));
        assertEquals("添加成功", submit(screen));
        assertTrue(screen.isFinishing());

        // The new shop is the last row: type 2, rider 1, the two names and the city value; the
        // shop chooser then lists it at position 2.
        JsonArray places = server.table("places");
        JsonObject shop = places.get(places.size() - 1).getAsJsonObject();
        assertEquals(Arrays.asList("2", "1", "湖滨门店", "孙店长", "30.3,120.2"), Arrays.asList(shop.get("type").getAsString(),
                shop.get("horse_id").getAsString(), shop.get("name").getAsString(), shop.get("linkman").getAsString(), shop.get("city").getAsString()));
        ChooseMdActivity choose = Screens.launch(ChooseMdActivity.class, new Intent());
        Quick.settle();
        assertEquals("湖滨门店", ((ChooseMdActivity.MdAdapter) choose.listRv.getAdapter()).getData().get(2).name);
    }

    @Test
    public void addRecyclerWithTheCheckedTags() {
        Quick.at(30.2741, 120.1551);
        AddMtActivity screen = open(1);
        // The recycler type offers four tags; after rows 1 and 0 are tapped, the server's new
        // recycler row holds the single tag 金属回收 and rider 1.
        assertEquals(4, screen.tagsRv.getAdapter().getItemCount());
        Quick.tap(screen.tagsRv, 1);
        Quick.tap(screen.tagsRv, 0);
        screen.nameEdit.setText("周师傅");
        screen.telEdit.setText("13522223333");
        assertEquals("添加成功", submit(screen));

        JsonArray recyclers = server.table("recyclers");
        JsonObject added = recyclers.get(recyclers.size() - 1).getAsJsonObject();
        assertEquals(Arrays.asList("周师傅", "金属回收", "1"), Arrays.asList(added.get("username").getAsString(), added.get("tag").getAsString(), added.get("horse_id").getAsString()));
    }

    @Test
    public void eachMissingFieldIsNamed() {
        // No Quick.at here, so location is not granted and opening toasts the permission message;
        // each submit names the first empty field, and once all three are filled the missing
        // position is reported.
        AddMtActivity screen = open(3);
        assertEquals("无法获取权限，请在设置中授权", getTextOfLatestToast());
        assertEquals("新增回收站", Quick.text(screen.titleTxt));
        assertEquals("请输入门店名称", submit(screen));
        screen.mdNameEdit.setText("城北回收站");
        assertEquals("请输入联系人姓名", submit(screen));
        screen.nameEdit.setText("吕站长");
        assertEquals("请输入联系电话", submit(screen));
        screen.telEdit.setText("13533334444");
        assertEquals("获取定位数据失败，请重试...", submit(screen));
    }
}
