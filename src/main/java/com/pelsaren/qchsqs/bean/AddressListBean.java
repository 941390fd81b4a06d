/*
 * Serializable list of address entries, each with ids, contact fields, region codes and names, and
 * an int is_default flag.
 */
package com.pelsaren.qchsqs.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean implements Serializable {
    @Override
    public String toString() {
        return "AddressListBean{" +
                "list=" + list +
                '}';
    }

    /**
     * Left null unless set; toString then prints list=null.
     */
    public List<listEntity> list;


    /**
     * Non-static inner class, so each entry keeps a reference to its enclosing AddressListBean,
     * and serializing an entry also serializes that outer object.
     */
    public class listEntity implements Serializable{
        @Override
        public String toString() {
            return "listEntity{" +
                    "id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", name='" + name + '\'' +
                    ", tel='" + tel + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", country='" + country + '\'' +
                    ", address='" + address + '\'' +
                    ", is_default=" + is_default +
                    ", province_name='" + province_name + '\'' +
                    ", city_name='" + city_name + '\'' +
                    ", country_name='" + country_name + '\'' +
                    '}';
        }

        public String id;
        public String user_id;
        public String name;
        public String tel;
        public String province;
        public String city;
        public String country;
        public String address;
        public int is_default;
        public String province_name;
        public String city_name;
        public String country_name;
        public String office_id;
        public String office_name;
        public String telephone;
        public String reference;
        public String postcode;
        public String tower;
        public String reference_address;
    }
}
