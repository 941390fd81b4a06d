/*
 * Serializable pair of orderid and ordernum strings.
 */
package com.pelsaren.qchsqs.bean;

import java.io.Serializable;

public class CreateOrderSubBean  implements Serializable {

    public String orderid;
    public String ordernum;
}
