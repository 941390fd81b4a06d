package com.pelsaren.qchsqs.bean;

public class UserInfoBean {
    public String nickname;
    public String tel;
    public String id_card_z;
    public String id_card_f;
    public String headimgurl;
}
