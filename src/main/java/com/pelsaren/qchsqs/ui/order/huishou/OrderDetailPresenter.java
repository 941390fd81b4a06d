/*
 * Fetches one order's details from getOrderDetail by order number. When the status string is true
 * it hands the OrderBean to the view, and otherwise it passes the server's info text to showError.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.OrderBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    /** 加载订单信息 */
    public void loadOrderDetail(String ordernum) {
        OkGo.<BaseResponse<OrderBean>>post("https://api.example/HorseApi/order/getOrderDetail")
                .tag(this)
                .params("ordernum", ordernum)
                .execute(new BaseCallback<BaseResponse<OrderBean>>(view,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        // The request and branching are the same as
                        // OrderPaymentPresenter.loadOrderDetail, and only the view interface that
                        // receives the result differs.
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showOrderDetail(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
