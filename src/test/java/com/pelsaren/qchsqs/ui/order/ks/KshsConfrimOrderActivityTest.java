/*
 * Checks that paying a quick-recycling order offline closes both the confirmation screen and the
 * quick screen behind it. The test takes a token for the seeded number and opens the quick screen.
 * It creates the order through the backend's HTTP API with the fields the quick screen sends, then
 * opens the confirmation screen for the returned order number. After the offline payment dialog is
 * confirmed, it reads the orders table to check the stored status and pay type.
 */
package com.pelsaren.qchsqs.ui.order.ks;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.kshs.KshsMainActivity;
import com.pelsaren.qchsqs.ui.kshs.Quick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class KshsConfrimOrderActivityTest {
    private final BackendServer server = Screens.server(this);

    @Test
    public void payingOfflineClosesTheQuickScreen() throws Exception {
        String token = server.tokenFor(BackendServer.SEED_TEL);
        // The app gets the same token, so its screens and the direct HTTP call act as one user.
        com.cyrorel.exclusive.BaseApplication.setRequestToken(token);
        // Kept so the test can check afterwards that paying offline closes this screen too.
        KshsMainActivity quick = Screens.launch(KshsMainActivity.class, new Intent());
        Quick.settle();
        // The order the quick screen submits for shop 3 (job 1 runs it through the screens).
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/HorseApi/Order/createOrder").header("Authorization", token)
                .post(new FormBody.Builder().add("flag", "sub").add("shop_id", "3").add("user_id", "").add("message", "")
                        .add("goods_list", "[{\"goods_id\":\"1\",\"num\":\"12\",\"category_name\":\"\",\"price\":\"0.80\",\"is_blue\":\"0\"}]").build())
                .build()).execute().body().string();
        // The order number comes from data.ordernum in the JSON reply, and the confirmation screen
        // loads by it.
        String ordernum = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("ordernum").getAsString();

        KshsConfrimOrderActivity screen = Screens.launch(KshsConfrimOrderActivity.class, new Intent().putExtra("ordernum", ordernum));
        Quick.settle();
        // One line of 12 jin at 0.80 per jin gives 12 × 0.80 = 9.60.
        assertEquals(Arrays.asList(ordernum, "冯店长", "13700000003", "文三路50号", "9.60"),
                Arrays.asList(Quick.text(screen.orderNoTxt), Quick.text(screen.nameTxt), Quick.text(screen.telTxt), Quick.text(screen.addressTxt), Quick.text(screen.priceTxt)));
        assertEquals(Arrays.asList("废纸-纸箱", "0.80元/斤", "12斤", "￥9.60"), Screens.texts(screen.productRv));

        Quick.click(screen.bottomBtn);
        assertEquals("确认线下付款", Quick.text(Screens.latestDialog(), R.id.txt_title));
        // The offline payment is sent only after the dialog is confirmed; settle lets the reply
        // arrive before the checks.
        Screens.latestDialog().findViewById(R.id.confirm_btn).performClick();
        Quick.settle();

        assertEquals("付款成功", getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(quick.isFinishing());
        // Only the created order's row is checked: after an offline payment it has status 3 and
        // pay type "2".
        for (JsonElement e : server.table("orders"))
            if (e.getAsJsonObject().get("ordernum").getAsString().equals(ordernum)) {
                assertEquals(3, e.getAsJsonObject().get("order_status").getAsInt());
                assertEquals("2", e.getAsJsonObject().get("pay_type").getAsString());
            }
    }
}
