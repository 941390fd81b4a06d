package com.pelsaren.qchsqs.bean;

public class UserIndexBean {
    public String kf_tel;
    public infoEntity info;
    public countEntity count;

    public class infoEntity {
        public String headimgurl;
        public String nickname;
        public String come_day;
        public String type_cn;
        public String openid;
    }

    public class countEntity {
        public String day_money;
        public String hoisty_money;
        public String recovery;
    }
}
