package com.pelsaren.qchsqs.bean;

public class PlaceInfoBean {
    public infoBean info;

    public class infoBean {
        public String thumb;
        public String name;
        public String linkman;
        public String address;
        public String start_time_hours;
        public String end_time_hours;
        public String car_loads;
        public String tel;
        public double latitude;
        public double longitude;

        public class CategoryInfoBean {
        }
    }
}
