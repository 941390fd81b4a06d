// Stand-in for ShareSDK's WeChat platform (an outside sign-in service): signs in as the user a run sets with setNextSignIn.
package cn.sharesdk.wechat.friends;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
    private static HashMap<String, Object> next;

    /** Test hook: the next sign-in answers with this open id and user data (WeChat user-info keys: unionid, nickname, headimgurl, sex, access_token). */
    public static void setNextSignIn(String openId, HashMap<String, Object> user) {
        next = new HashMap<>(user);
        next.put("openid", openId);
    }

    /** Signs in; with no sign-in set, the user refused. */
    @Override
    public void showUser(String account) {
        HashMap<String, Object> user = next;
        next = null;
        answer(user);
    }
}
