/*
 * Three parts: uinfo with prestige figures as strings, a search_list of LimitBean, and a list of
 * entries each giving time, msg, cate, cate_cn, total, horse_id and ordernum.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class CreditMainBean {

    public uinfoEntity uinfo;

    public List<LimitBean> search_list;

    public List<listEntity> list;

    public class uinfoEntity {

        public String prestige;
        public String prestige_cash;
        public String makeprestige;
        public String notmakeprestige;
    }

    public class listEntity {


        public String id;
        public String time;
        public String msg;
        public String cate;
        public String cate_cn;
        public String total;
        public String horse_id;
        public String ordernum;
    }
}
