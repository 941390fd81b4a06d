package com.pelsaren.qchsqs.bean;

public class YunshuJisuanBean {
    public String total;
}
