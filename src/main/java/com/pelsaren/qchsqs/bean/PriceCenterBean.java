package com.pelsaren.qchsqs.bean;

import java.util.List;

public class PriceCenterBean {
    public String tips;
    public String title;
    public String content;
    public List<cateBean> cate_list;

    public class cateBean {
        public String category_id;
        public String name;
        public boolean is_choose;
        public List<CatesGoodsBean> goods_list;
    }
}
