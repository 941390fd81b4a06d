package com.pelsaren.qchsqs.bean;

import java.util.List;

public class IncomeMingxiBean {
    public List<listEntity> list;

    public class listEntity {
        public String msg;
        public String time;
        public String total;
        public int type;
    }
}
