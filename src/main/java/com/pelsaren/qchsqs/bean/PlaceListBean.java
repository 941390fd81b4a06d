package com.pelsaren.qchsqs.bean;

import java.util.List;

public class PlaceListBean {
    public List<PlaceBean> list;
}
