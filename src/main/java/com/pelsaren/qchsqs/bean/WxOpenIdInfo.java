package com.pelsaren.qchsqs.bean;

/**
 * Filled by Gson from WeChat's oauth2 answer.
 */
public class WxOpenIdInfo {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
