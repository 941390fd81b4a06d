/*
 * Declares the callbacks a verify screen receives: the order and goods data that were loaded, a
 * confirmation or goods-update message, or a server error text.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import com.pelsaren.qchsqs.bean.HeshiHuishouBean;
import com.pelsaren.qchsqs.bean.HeshiHuishouGoodsBean;
import com.cyrorel.exclusive.base.BaseView;

public interface HeshiHuishouView extends BaseView{
    void showVerifyOrder(HeshiHuishouBean bean);

    void showError(String info);

    void showOrderGoods(HeshiHuishouGoodsBean bean);

    void showConfirmSuccess(String info);

    void showGoodsUpdated(String info);

}
