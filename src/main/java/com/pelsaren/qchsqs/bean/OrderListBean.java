package com.pelsaren.qchsqs.bean;

import java.util.List;

public class OrderListBean {
    public List<OrderBean> list;
}
