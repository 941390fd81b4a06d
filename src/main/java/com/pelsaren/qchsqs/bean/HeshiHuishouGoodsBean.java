/*
 * Category list whose cateBean entries each carry a goodsList, plus a single goods item of type
 * CatesGoodsBean.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class HeshiHuishouGoodsBean {


    public List<cateBean> category;
    public CatesGoodsBean goods;

    /**
     * Non-static inner class, so each entry needs an enclosing HeshiHuishouGoodsBean.
     */
    public class cateBean {

        public String category_id;

        public String name;
        public String desc;

        /**
         * Prints all seven fields; goodsList is printed through List.toString, which calls
         * CatesGoodsBean.toString for each item.
         */
        @Override
        public String toString() {
            return "cateBean{" +
                    "category_id='" + category_id + '\'' +
                    ", name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", is_checked=" + is_checked +
                    ", is_choose=" + is_choose +
                    ", goodsList=" + goodsList +
                    '}';
        }

        public String thumb;
        public int is_checked;

        public boolean is_choose;

        public List<CatesGoodsBean> goodsList;
    }
}
