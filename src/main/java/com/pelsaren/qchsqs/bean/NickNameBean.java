package com.pelsaren.qchsqs.bean;

public class NickNameBean {
}
