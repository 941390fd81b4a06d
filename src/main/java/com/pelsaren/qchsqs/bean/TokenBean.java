package com.pelsaren.qchsqs.bean;

public class TokenBean {
    public String token;
}
