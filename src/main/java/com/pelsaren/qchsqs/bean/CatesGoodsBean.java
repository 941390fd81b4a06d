/*
 * Serializable goods item used by category, price and order data. Quantities and money such as
 * num, recycle_num, price, unit_price and total_price are strings, so arithmetic needs parsing
 * first. id, ids and goods_id are separate fields, as are name and goods_name; is_choose is the
 * one boolean.
 */
package com.pelsaren.qchsqs.bean;

import java.io.Serializable;

public class CatesGoodsBean implements Serializable {

    public String id;
    public String ids;
    public String goods_id;
    public String name;
    public String goods_name;
    public String unit;
    public String thumb;
    public String thumb_url;
    public String status;
    public String price;
    public String unit_price;
    public String market_price;
    public String category_id;
    public String category_name;
    public String total_price;
    public String num;
    public String recycle_num;

    /**
     * Lists num before category_name and leaves out recycle_num, so a logged item never shows its
     * recycle quantity.
     */
    @Override
    public String toString() {
        return "CatesGoodsBean{" +
                "id='" + id + '\'' +
                ", ids='" + ids + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", name='" + name + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", unit='" + unit + '\'' +
                ", thumb='" + thumb + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", status='" + status + '\'' +
                ", price='" + price + '\'' +
                ", unit_price='" + unit_price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", category_id='" + category_id + '\'' +
                ", num='" + num + '\'' +
                ", category_name='" + category_name + '\'' +
                ", total_price='" + total_price + '\'' +
                ", is_choose=" + is_choose +
                '}';
    }

    /**
     * A primitive boolean, so it reads false until set.
     */
    public boolean is_choose;
}
