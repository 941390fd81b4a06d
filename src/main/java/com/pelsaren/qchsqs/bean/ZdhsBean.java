package com.pelsaren.qchsqs.bean;

import java.util.List;

public class ZdhsBean {
    public List<CateBean> categroy;
    public String recycle_category;
    public String latitude;
    public String longitude;
    public String start_time_hours;
    public String end_time_hours;
    public String address;
}
