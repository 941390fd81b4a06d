/*
 * Flat order record that combines address and contact fields, payment, status and timing fields,
 * the goods_list of items and a nested recycle HszBean. Most values are strings, counts and money
 * included.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class HeshiHuishouZhanBean {


    public String horse_id;
    public String address;
    public String latitude;
    public String longitude;
    public String linkman;
    public String tel;
    public String province;
    public String city;
    public String country;

    public String send_total;


    public String ordernum;
    public String user_id;
    public String shop_id;
    public String is_send;
    public String is_finish;
    public String total;
    public String goods_total;
    public String bro_total;
    public String green_num;
    public String profit_total;
    public String pay_type;
    public String pay_str;
    public String pay_time;
    /**
     * need_pay, is_pay, order_status, status and send_flag are ints, while is_send, is_finish,
     * is_close and is_comment stay strings, so checks must match each field's type.
     */
    public int need_pay;

    public int is_pay;
    public String trade_no;

    /**
     * order_status holds the number, and order_status_str carries its text separately.
     */
    public int order_status;
    public String order_status_str;

    public String create_time;
    public String shop_type;
    public String orderid;
    public String is_a_del;
    public String is_u_del;
    public String order_type;
    public String type;
    public List<CatesGoodsBean> goods_list;
    public HszBean recycle;
    public String feedback_status;
    public String addr;
    public String send_type;
    public String verify_time;
    public String take_time;
    public String admin_remark;
    public String message;
    public String children_order_num;
    public String pid;
    public String recycle_total;
    public String is_comment;
    public String transport_ordernum;
    public int status;
    public String appointment_time;
    public String username;
    public int send_flag;
    public String is_close;
    public String auto_close_time;
    /**
     * A primitive boolean apart from the status fields, false until set.
     */
    public boolean is_choose;
}
