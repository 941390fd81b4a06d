/*
 * Two lists: title_list entries with a name, a count string, an is_choose flag and an id, and list
 * entries whose longitude and latitude are doubles, unlike the string coordinates in HszBean.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class HszListBean {


    public List<title_listEntity> title_list;

    public List<listEntity> list;

    public class title_listEntity {

        public String name;
        public String count;
        public boolean is_choose;
        public String id;
    }

    public class listEntity {


        public String id;
        public String name;
        public String describe;
        public String address;
        public String thumb;
        public String tel;
        public double longitude;
        public double latitude;
        public String addr;
        public String thumb_url;
    }

}
