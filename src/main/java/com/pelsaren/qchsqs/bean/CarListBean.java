/*
 * Wrapper holding a list of CarBean records.
 */
package com.pelsaren.qchsqs.bean;

import java.util.List;

public class CarListBean {

    public List<CarBean> list;
}
