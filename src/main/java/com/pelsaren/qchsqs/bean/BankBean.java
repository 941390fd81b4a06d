/*
 * Wraps a list of card entries; card_listEntity is a non-static inner class, so every entry is
 * tied to a BankBean instance.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class BankBean {

    public List<card_listEntity> list;


    public class card_listEntity {

        public String horse_id;
        public String card_bank;
        public String card_bank_all;
        public String card_name;
        public String card_number;
        public String card_tel;
        public String id;
    }
}
