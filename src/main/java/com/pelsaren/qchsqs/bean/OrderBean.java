package com.pelsaren.qchsqs.bean;

import java.util.List;

public class OrderBean {
    public int send_flag;
    public int order_status;
    public String order_status_str;
    public String ordernum;
    public String transport_ordernum;
    public String orderid;
    public String linkman;
    public String tel;
    public String address;
    public int need_pay;
    public String total;
    public List<CatesGoodsBean> goods_list;
    public HszBean recycle;
    public String recycle_total;
    public String profit_total;
    public String create_time;
    public String pay_time;
    public String pay_str;
    public String message;
    public String take_time;
    public String verify_time;
    public boolean is_choose;
}
