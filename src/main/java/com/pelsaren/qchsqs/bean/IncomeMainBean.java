/*
 * Income data: finance money, day_money and hoisty_money strings, a search_list of LimitBean, and
 * list entries with an int type and text fields including rpice.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class IncomeMainBean {

    public financeEntity finance;

    public String day_money;

    public String hoisty_money;

    public List<listEntity> list;

    public List<LimitBean> search_list;

    public class financeEntity {

        public String money;
    }
    public class listEntity {


        public int type;
        public String cate;
        public String cate_cn;
        public String type_cn;
        public String rpice;
        public String msg;
    }
}
