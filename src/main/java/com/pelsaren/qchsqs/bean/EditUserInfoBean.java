/*
 * Wraps a single UserInfoBean under the field info.
 */
package com.pelsaren.qchsqs.bean;

public class EditUserInfoBean {


    public UserInfoBean info;


}
