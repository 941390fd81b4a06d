/*
 * Holds two lists: goods_list of items and list of CateBean categories.
 */
package com.pelsaren.qchsqs.bean;

import java.io.Serializable;
import java.util.List;

public class CatesListBean implements Serializable {


    public List<CatesGoodsBean> goods_list;

    public List<CateBean> list;
}
