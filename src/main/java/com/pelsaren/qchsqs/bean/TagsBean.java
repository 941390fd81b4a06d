package com.pelsaren.qchsqs.bean;

import java.util.List;

public class TagsBean {
    public List<String> tag_arr;
}
