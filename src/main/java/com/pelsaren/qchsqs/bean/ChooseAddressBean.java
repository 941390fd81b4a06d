/*
 * Address choice with city, county and p_name strings, double coordinates and an is_choose flag;
 * toString prints every field.
 */
package com.pelsaren.qchsqs.bean;

public class ChooseAddressBean {




    public String address;
    public String city;
    public String county;
    public String p_name;
    public double longitude;
    public double latitude;

    public boolean is_choose;


    @Override
    public String toString() {
        return "ChooseAddressBean{" +
                "address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", p_name='" + p_name + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", is_choose=" + is_choose +
                '}';
    }

    /**
     * Parameters take latitude before longitude, the reverse of the field order: new
     * ChooseAddressBean(a, c, d, p, 39.9, 116.4, false) sets latitude 39.9 and longitude 116.4.
     */
    public ChooseAddressBean(String address, String city, String county, String p_name, double latitude, double longitude, boolean is_choose) {
        this.address = address;
        this.city = city;
        this.county = county;
        this.p_name = p_name;
        this.longitude = longitude;
        this.latitude = latitude;
        this.is_choose = is_choose;
    }
}
