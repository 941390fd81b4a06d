/*
 * Sends the order-detail and payment requests over OkGo and reports the results back through the
 * attached OrderView. Both requests are tagged with the presenter and use a BaseCallback built
 * with the view. onSuccess tests the response status with StringFlags.isTrueString. On a true
 * status it passes the data or the info message on, and otherwise it sends info to showError.
 */
package com.pelsaren.qchsqs.ui.order.ks;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.OrderBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * The argument is sent as the "ordernum" form parameter, and the reply is expected to carry an
     * OrderBean in data.
     */
    public void loadOrderDetail(String order) {
        OkGo.<BaseResponse<OrderBean>>post("http://api.example/HorseApi/order/getOrderDetail")
                .tag(this)
                .params("ordernum", order)
                .execute(new BaseCallback<BaseResponse<OrderBean>>(view, true) {

                    // This handles a delivered response; whether the order is shown depends on the
                    // body's status string, not on the HTTP result alone.
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            OrderPresenter.this.view.showOrder(response.body().data);
                        } else {
                            OrderPresenter.this.view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * paytype is the string the activity passes, "1" or "2", sent as "pay_type".
     */
    public void payOrder(String ordernum, String paytype) {
        OkGo.<BaseResponse<OrderBean>>post("http://api.example/HorseApi/Order/payOrder")
                .tag(this)
                .params("ordernum", ordernum)
                .params("pay_type", paytype)
                .execute(new BaseCallback<BaseResponse<OrderBean>>(view, true) {

                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            // On success only the info message is used; any data in the reply is
                            // ignored.
                            OrderPresenter.this.view.onPaySuccess(response.body().info);
                        } else {
                            OrderPresenter.this.view.showError(response.body().info);
                        }
                    }
                });
    }
}
