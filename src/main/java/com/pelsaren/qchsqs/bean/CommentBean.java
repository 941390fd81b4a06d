/*
 * List of comment entries, each with time, content, ordernum, an int star and a star_text string.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class CommentBean {


    public List<listBean> list;

    public class listBean {

        public String time;
        public String content;
        public String ordernum;
        public int star;
        public String star_text;
    }

}
