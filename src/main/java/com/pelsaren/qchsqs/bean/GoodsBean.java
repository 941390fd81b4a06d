/*
 * One goods_info item plus a cate_list of CateBean categories.
 */
package com.pelsaren.qchsqs.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {


    public CatesGoodsBean goods_info;

    public List<CateBean> cate_list;


}
