/*
 * Article record in which every field is a String, counts and timestamps included, so hits, sort,
 * status and the times must be parsed before they are used as numbers.
 */
package com.pelsaren.qchsqs.bean;

public class ArticleBean {

    public String cid;
    public String username;
    public String user_id;
    public String attr;
    public String catid;
    public String title;
    public String content;
    public String seotitle;
    public String seokeywords;
    public String seodescription;
    public String hits;
    public String thumb;
    public String sort;
    public String status;
    public String create_time;
    public String update_time;
    public String content_decode;

}
