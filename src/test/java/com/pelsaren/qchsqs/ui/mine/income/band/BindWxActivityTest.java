/*
 * Tests of binding WeChat. In the first test, a sign-in queued with Wechat.setNextSignIn is bound
 * to the seed rider, and FragmentMine afterwards opens the bind screen flagged as bound. With no
 * sign-in queued, the loading dialog goes and the screen stays open. WXEntryActivity posts each
 * code it is given on the default EventBus, where onMessage collects it while the test is
 * registered.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.fragment.mine.FragmentMine;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindWxActivityTest {
    /**
     * Data of the WX_AUTH_CODE events received while this test is registered, in the order they
     * arrive.
     */
    private final List<Object> codes = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageEventBase event) {
        // Events with any other code are ignored.
        if (event.code == EventCodes.WX_AUTH_CODE) codes.add(event.data);
    }

    /** The screen asks for storage with a blank (hidden) permission list, which Android refuses: it opens only once storage is granted. */
    private static ActivityController<BindWxActivity> open(boolean bound) {
        // is_band carries whether the rider is already bound. setup runs the activity through to
        // resumed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindWxActivity.class).putExtra("is_band", bound);
        return Robolectric.buildActivity(BindWxActivity.class, intent).setup();
    }

    /** What the WeChat app sends back to the app's WXEntryActivity after a sign-in request. */
    private static ActivityController<WXEntryActivity> wechatAnswers(int errCode, String code) {
        // errCode and code are the only fields set, and Screens.fromWechat hands the response to
        // WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return Screens.fromWechat(resp);
    }

    @Test
    public void signsInWithWechatBindsAndTheMineTabShowsItBound() {
        BackendServer server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        // The screen is opened as not yet bound.
        ActivityController<BindWxActivity> c = open(false);
        HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", "阿张");
        user.put("unionid", "u-zhang");
        user.put("headimgurl", "http://img.example/zhang.png");
        // The queued sign-in supplies openid "o-zhang" and the user map. The server stores the
        // openid and the map's unionid for the rider.
        Wechat.setNextSignIn("o-zhang", user);
        c.get().findViewById(R.id.submit_btn).performClick();
        Screens.waitFor(c.get()::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("o-zhang", server.rider(BackendServer.SEED_TEL).get("openid").getAsString());
        assertEquals("u-zhang", server.rider(BackendServer.SEED_TEL).get("unionid").getAsString());
        c.destroy();

        // A bare AppCompatActivity hosts FragmentMine, and commitNow attaches the fragment before
        // the next line runs.
        ActivityController<AppCompatActivity> tabs = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = tabs.get();
        FragmentMine mine = new FragmentMine();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The wait lasts until the profile name has loaded and no dialog is showing, so the tap
        // reaches the loaded screen.
        Screens.waitFor(() -> ((TextView) mine.getView().findViewById(R.id.name_txt)).length() > 0 && Screens.latestDialog() == null);
        mine.getView().findViewById(R.id.band_wx_btn).performClick();
        Screens.idle(10);
        // After the bind, the fragment starts the bind screen with is_band true.
        assertTrue(shadowOf(host).getNextStartedActivity().getBooleanExtra("is_band", false));
        tabs.destroy();
    }

    @Test
    public void aRefusedSignInDropsTheLoadingDialog() {
        // No token is set and no sign-in is queued here.
        Screens.server(this);
        ActivityController<BindWxActivity> c = open(false);
        c.get().findViewById(R.id.submit_btn).performClick();
        Screens.idle(100);
        // After the refused sign-in, no dialog is left showing and the screen stays open.
        assertNull(Screens.latestDialog());
        assertFalse(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void wechatAppResultsPostTheAuthCodeOnce() {
        // Registration lets onMessage receive events. The finally block unregisters so the
        // subscriber does not stay on the default bus after this test.
        EventBus.getDefault().register(this);
        try {
            // A successful answer posts "code-1" exactly once, and the entry screen closes itself.
            ActivityController<WXEntryActivity> entry = wechatAnswers(BaseResp.ErrCode.ERR_OK, "code-1");
            assertEquals(1, codes.size());
            assertEquals("code-1", codes.get(0));
            assertTrue(entry.get().isFinishing());

            // With the bind screen open, a cancelled answer posts its blank code as a second event
            // and also closes the bind screen.
            ActivityController<BindWxActivity> c = open(false);
            wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, "");
            assertEquals("", codes.get(1));
            assertTrue(c.get().isFinishing());
            c.destroy();
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
