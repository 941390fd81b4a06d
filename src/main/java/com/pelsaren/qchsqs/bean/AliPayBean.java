/*
 * Payment reply with is_pay, pay_map, ordernum and pay_type, all kept as strings.
 */
package com.pelsaren.qchsqs.bean;

public class AliPayBean {

    public String is_pay;
    public String pay_map;
    public String ordernum;
    public String pay_type;
}
