/*
 * Serializable record with address, location and contact fields, all strings including the
 * coordinates and distance, an is_choose flag and a cate_list of categories, each carrying its own
 * goods_list.
 */
package com.pelsaren.qchsqs.bean;

import java.io.Serializable;
import java.util.List;

public class HszBean implements Serializable{


    public String id;
    public String horse_id;
    public String city;
    public String country;
    public String addr;
    public String address;
    public String distance;
    public String latitude;
    public String longitude;
    public String recycle_category;
    public String linkman;
    public String tel;
    public String name;
    public String status;
    public String thumb_url;
    public String thumb;
    public boolean is_choose;


    public List<cateBean> cate_list;


    /**
     * Prints every field of the outer object and, through cate_list, each cateBean with its
     * goods_list.
     */
    @Override
    public String toString() {
        return "HszBean{" +
                "id='" + id + '\'' +
                ", horse_id='" + horse_id + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", addr='" + addr + '\'' +
                ", address='" + address + '\'' +
                ", distance='" + distance + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", recycle_category='" + recycle_category + '\'' +
                ", linkman='" + linkman + '\'' +
                ", tel='" + tel + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", thumb='" + thumb + '\'' +
                ", is_choose=" + is_choose +
                ", cate_list=" + cate_list +
                '}';
    }

    /**
     * Sets only id, address, name and is_choose; every other field stays null, so toString prints
     * cate_list=null.
     */
    public HszBean(String id, String address, String name, boolean is_choose) {
        this.id = id;
        this.address = address;
        this.name = name;
        this.is_choose = is_choose;
    }



    /**
     * Non-static inner class: each cateBean holds a reference to its HszBean, so serializing one
     * entry also writes the outer record.
     */
    public class cateBean implements Serializable {

        public String category_id;
        public String name;
        public String desc;
        public String thumb;
        public int is_checked;
        public boolean is_choose;

        /**
         * Includes goods_list, so the toString of each CatesGoodsBean appears inside the output.
         */
        @Override
        public String toString() {
            return "cateBean{" +
                    "category_id='" + category_id + '\'' +
                    ", name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", is_checked=" + is_checked +
                    ", is_choose=" + is_choose +
                    ", goods_list=" + goods_list +
                    '}';
        }

        public List<CatesGoodsBean> goods_list;
    }

}
