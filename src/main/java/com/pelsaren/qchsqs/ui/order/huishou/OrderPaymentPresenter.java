/*
 * Loads an order's details and submits its payment, each as a tagged POST. Its status string,
 * checked with StringFlags.isTrueString, selects between a success callback on the view and
 * showError with the server's info.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.OrderBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

/** 订单支付Presenter */
public class OrderPaymentPresenter extends BasePresenter<OrderPaymentView> {

    /** 加载订单信息 */
    public void loadOrderDetail(String ordernum) {
        // The request is identical to OrderDetailPresenter.loadOrderDetail, but the result goes to
        // the payment view.
        OkGo.<BaseResponse<OrderBean>>post("https://api.example/HorseApi/order/getOrderDetail")
                .tag(this)
                .params("ordernum",ordernum)
                .execute(new BaseCallback<BaseResponse<OrderBean>>(view,true){
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showOrderDetail(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /** 支付订单 */
    public void payOrder(String ordernum,String payType) {
        // The response is typed to carry an OrderBean, but on success only the info text is used.
        OkGo.<BaseResponse<OrderBean>>post("https://api.example/HorseApi/Order/payOrder")
                .tag(this)
                .params("ordernum",ordernum)
                .params("pay_type",payType)
                .execute(new BaseCallback<BaseResponse<OrderBean>>(view,true){
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            // payType is the argument passed to payOrder and captured by the
                            // callback, so the view learns which method succeeded without the
                            // server echoing it back.
                            view.showPaySuccess(response.body().info,payType);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
