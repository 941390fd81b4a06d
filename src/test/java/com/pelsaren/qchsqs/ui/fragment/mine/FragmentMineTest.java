/*
 * Opens the mine tab of the main screen as the seed rider and checks the profile figures loaded
 * from the test server. A name changed on the server must show after a pull to refresh, and a
 * second name after the user-info refresh event on the EventBus. Each profile button is then
 * clicked in turn, and the started intent is matched against a parallel array of screen classes,
 * along with the extras some targets carry. The service button must dial a fixed number.
 */
package com.pelsaren.qchsqs.ui.fragment.mine;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
import com.pelsaren.qchsqs.ui.mine.car.CarListActivity;
import com.pelsaren.qchsqs.ui.mine.cate_manage.CateManageActivity;
import com.pelsaren.qchsqs.ui.mine.comment.CommentActivity;
import com.pelsaren.qchsqs.ui.mine.credit.CreditMainActivity;
import com.pelsaren.qchsqs.ui.mine.help.HelpActivity;
import com.pelsaren.qchsqs.ui.mine.income.IncomeMainActivity;
import com.pelsaren.qchsqs.ui.mine.income.band.BankListActivity;
import com.pelsaren.qchsqs.ui.mine.income.band.BindAlipayActivity;
import com.pelsaren.qchsqs.ui.mine.income.band.BindWxActivity;
import com.pelsaren.qchsqs.ui.mine.message.MessageListActivity;
import com.pelsaren.qchsqs.ui.mine.price_center.PriceCenterActivity;
import com.pelsaren.qchsqs.ui.mine.sjzx.SjzxListActivity;
import com.pelsaren.qchsqs.ui.mine.swtz.InvitationActivity;
import com.pelsaren.qchsqs.ui.mine.swtz.SwtzMainActivity;
import com.pelsaren.qchsqs.ui.mine.yjfk.MyYijianFankuiActivity;
import com.pelsaren.qchsqs.ui.userinfo.EditInfoActivity;
import com.pelsaren.qchsqs.ui.userinfo.SettingActivity;
import com.pelsaren.qchsqs.util.EventCodes;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentMineTest {

    @Test
    public void showsTheRiderReloadsOnPullAndEventAndEveryButtonOpensItsScreen() throws Exception {
        BackendServer server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        MainActivity main = Screens.launch(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.menu_container)).getChildAt(4).performClick();
        Screens.idle(0);
        FragmentMine mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentMine) mine = (FragmentMine) f;
        // Copied into an effectively final variable so the lambdas below can capture it.
        FragmentMine shown = mine;
        Screens.waitFor(() -> shown.nameTxt.getText().length() > 0);
        // Seed values for this rider, including the tag label and the income and recycling counts.
        assertEquals("张师傅", shown.nameTxt.getText().toString());
        assertEquals("第三方骑手", shown.tagTxt.getText().toString());
        assertEquals("6.00", shown.allSyTxt.getText().toString());
        assertEquals("5", shown.hsCountTxt.getText().toString());

        // The name changes elsewhere: a pull, then the event a settings screen posts, show the new one.
        for (String name : new String[]{"王师傅", "赵师傅"}) {
            // Changes the nickname through the mall API with the rider's token, outside the
            // screen, so only a reload can show it.
            new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/MallApi/User/set")
                    .header("Authorization", BaseApplication.getRequestToken())
                    .post(new FormBody.Builder().add("flag", "sub").add("nickname", name).build()).build()).execute().close();
            // The first name is picked up by the pull and the second by the event, so each reload
            // path is checked against its own change.
            if (name.equals("王师傅")) assertTrue(shown.refreshLayout.autoRefresh());
            else EventBus.getDefault().post(new MessageEventBase(EventCodes.REFRESH_USER_INFO, ""));
            Screens.waitFor(() -> shown.nameTxt.getText().toString().equals(name));
            assertEquals(name, shown.nameTxt.getText().toString());
        }

        // buttons and screens are parallel arrays of 20 entries each, and entry i of one must open
        // entry i of the other; info_btn and info_view lead to the same screen, as do sy_btn and
        // order_cx_btn.
        int[] buttons = {R.id.info_btn, R.id.info_view, R.id.sy_btn, R.id.order_cx_btn, R.id.xy_btn, R.id.price_btn, R.id.help_btn,
                R.id.sjzx_btn, R.id.my_comment_btn, R.id.my_device_btn, R.id.message_btn, R.id.setting_btn, R.id.band_wx_btn,
                R.id.band_alipay_btn, R.id.swtz_btn, R.id.bank_btn, R.id.about_btn, R.id.ewm_btn, R.id.yjfk_btn, R.id.plgl_btn};
        Class<?>[] screens = {EditInfoActivity.class, EditInfoActivity.class, IncomeMainActivity.class, IncomeMainActivity.class,
                CreditMainActivity.class, PriceCenterActivity.class, HelpActivity.class, SjzxListActivity.class, CommentActivity.class,
                CarListActivity.class, MessageListActivity.class, SettingActivity.class, BindWxActivity.class, BindAlipayActivity.class,
                SwtzMainActivity.class, BankListActivity.class, ArticleContentActivity.class, InvitationActivity.class,
                MyYijianFankuiActivity.class, CateManageActivity.class};
        // getNextStartedActivity consumes the intent, so each pass sees only its own click's
        // screen; a click that starts nothing gives null and fails on getComponent.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Screens.idle(0);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Defaults of true and -1 make a missing extra fail: WeChat binding must get is_band
            // false, about article id "24", the code screen type "2" and feedback int type 0.
            if (buttons[i] == R.id.band_wx_btn) assertFalse(next.getBooleanExtra("is_band", true));
            if (buttons[i] == R.id.about_btn) assertEquals("24", next.getStringExtra("id"));
            if (buttons[i] == R.id.ewm_btn) assertEquals("2", next.getStringExtra("type"));
            if (buttons[i] == R.id.yjfk_btn) assertEquals(0, next.getIntExtra("type", -1));
        }
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        main.findViewById(R.id.service_btn).performClick();
        Screens.idle(0);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
