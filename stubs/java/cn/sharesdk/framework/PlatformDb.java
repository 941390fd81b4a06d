// Stand-in for ShareSDK's PlatformDb (an outside sign-in service): what the last sign-in gave, under WeChat's user-info keys.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    final HashMap<String, String> data = new HashMap<>();

    public String get(String key) {
        return data.get(key);
    }

    public String getToken() {
        return get("access_token");
    }

    public String getUserGender() {
        return get("sex");
    }

    public String getUserIcon() {
        return get("headimgurl");
    }

    public String getUserName() {
        return get("nickname");
    }
}
