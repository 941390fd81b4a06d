package com.pelsaren.qchsqs.bean;

/**
 * Sent to the server as JSON, so every field is a key of the request.
 */
public class OrderSubBean {
    public String goods_id;
    public String num;
    public String category_name;
    public String price;
    public String is_blue;

    public OrderSubBean(String goods_id, String num, String category_name, String price, String is_blue) {
        this.goods_id = goods_id;
        this.num = num;
        this.category_name = category_name;
        this.price = price;
        this.is_blue = is_blue;
    }
}
