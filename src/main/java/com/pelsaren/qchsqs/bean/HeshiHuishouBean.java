/*
 * Wraps a single OrderBean under the field orderInfo.
 */
package com.pelsaren.qchsqs.bean;

public class HeshiHuishouBean {


    public OrderBean orderInfo;
}
