/*
 * Holder with a single id string for an address record.
 */
package com.pelsaren.qchsqs.bean;

public class AddOrEditAddressBean {

    public String id;
}
