package com.pelsaren.qchsqs.bean;

public class InvitationlBean {
    public String ewm;
    public String msg;
    public String tips;
    public String share_url;
    public uinfoEntity uinfo;

    public class uinfoEntity {
        public String headimgurl;
        public String invite_code;
    }
}
