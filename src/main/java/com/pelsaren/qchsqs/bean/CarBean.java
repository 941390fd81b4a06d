/*
 * Serializable car record; every field is a String except the int is_default, and images and
 * images_url are kept separately.
 */
package com.pelsaren.qchsqs.bean;

import java.io.Serializable;

public class CarBean implements Serializable {

    public String id;
    public String horse_id;
    public String name;
    public String type;
    public String loads;
    public String size;
    public String model;
    public String number;
    public String images;
    public String images_url;
    public String create_time;
    public String update_time;
    public int is_default;

}
