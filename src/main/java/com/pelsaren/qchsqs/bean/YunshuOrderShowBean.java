package com.pelsaren.qchsqs.bean;

import java.util.List;

public class YunshuOrderShowBean {
    public List<CatesGoodsBean> goods_list;
    public List<HszBean> recycle_list;
    public String num;
    public String total_price;
}
