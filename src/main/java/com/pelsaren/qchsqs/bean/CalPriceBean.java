/*
 * Price result: total_price as text plus a list of CatesGoodsBean items.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class CalPriceBean {


    public String total_price;

    public List<CatesGoodsBean> list;
}
