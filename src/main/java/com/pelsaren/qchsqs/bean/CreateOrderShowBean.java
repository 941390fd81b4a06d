/*
 * Category list in which each cateBean has the same fields as CateBean and also carries its own
 * goodsList of CatesGoodsBean.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class CreateOrderShowBean {


    public List<cateBean> category;
    public class cateBean {
        public String category_id;
        public String name;
        public String desc;
        public String thumb;
        public int is_checked;
        public boolean is_choose;
        public List<CatesGoodsBean> goodsList;


    }
}
