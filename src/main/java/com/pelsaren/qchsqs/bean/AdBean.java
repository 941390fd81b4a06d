/*
 * Banner ad record; the constructor sets only resId, which AdViewHolder shows when the big image
 * address is empty.
 */
package com.pelsaren.qchsqs.bean;

public class AdBean {


    public String id;
    public String ad_id;
    public String name;
    public String start;
    public String end;
    public String link;
    public String small;
    public String big;
    public String sort;
    public String txt;

    public int resId;

    public AdBean(int resId) {
        this.resId = resId;
    }
}
