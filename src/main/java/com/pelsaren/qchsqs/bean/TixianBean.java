package com.pelsaren.qchsqs.bean;

import java.util.List;

public class TixianBean {
    public financeEntity finance;
    public List<card_listEntity> card_list;

    public class financeEntity {
        public String money;
    }

    public class card_listEntity {
        public String card_id;
        public String bank_name;
    }
}
