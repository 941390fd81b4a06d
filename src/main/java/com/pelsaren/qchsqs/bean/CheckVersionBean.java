/*
 * Version check reply; info gives max_code and min_code as ints plus url and remark strings.
 */
package com.pelsaren.qchsqs.bean;

public class CheckVersionBean {


    public LogEntity info;


    public class LogEntity {


        public String id;
        public int max_code;
        public int min_code;
        public String url;
        public String remark;
    }
}
