package com.pelsaren.qchsqs.bean;

/**
 * Filled by Gson from WeChat's userinfo answer.
 */
public class WxUserInfo {
    private String nickname;
    private String openid;
    private String unionid;
    private String headimgurl;
    private int sex;

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }
}
