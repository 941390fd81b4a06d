/*
 * Serializable reply with a list of entries, whose coordinates are strings, and tab entries with a
 * name, a type and a boolean is_choose.
 */
package com.pelsaren.qchsqs.bean;

import java.io.Serializable;
import java.util.List;

public class ChooseMdBean implements Serializable {


    public List<listEntity> list;

    public List<tabEntity> tab;

    /**
     * Both inner classes are non-static and Serializable, so serializing one also serializes its
     * enclosing ChooseMdBean.
     */
    public class listEntity implements Serializable {

        public String id;
        public String horse_id;
        public String name;
        public String username;
        public String area;
        public String city;
        public String address;
        public String tel;
        public String latitude;
        public String longitude;
        public String linkman;
        public String type;
        public String shop_id;
        public String thumb;
        public String thumb_url;
    }


    public class tabEntity implements Serializable {


        public String name;
        public String type;
        public boolean is_choose;
    }

}
