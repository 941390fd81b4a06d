/*
 * Home page data: clock with a boolean is_clock and text, the ad_lunbo list of AdBean banners, and
 * newMsg entries.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class HomeIndexBean {


    public clockEntity clock;

    public List<AdBean> ad_lunbo;


    public List<newMsgEntity> newMsg;
    public class clockEntity {


        public boolean is_clock;
        public String text;
    }
    public class newMsgEntity {

        public String id;
        public String title;
        public String status;
        public String content;
    }
}
