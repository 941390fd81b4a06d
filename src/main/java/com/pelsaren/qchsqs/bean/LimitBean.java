package com.pelsaren.qchsqs.bean;

public class LimitBean {
    public String id;
    public String name;
    public boolean is_check;

    public LimitBean(String id, String name, boolean is_check) {
        this.id = id;
        this.name = name;
        this.is_check = is_check;
    }
}
