package com.pelsaren.qchsqs.bean;

public class PlaceBean {
    public String id;
    public String kid;
    public int type;
    public double latitude;
    public double longitude;
    public int is_used;
    public String linkman;
    public String address;
    public String distance;
    public String thumb;

    public PlaceBean(String kid, double latitude, double longitude, int type) {
        this.kid = kid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }
}
