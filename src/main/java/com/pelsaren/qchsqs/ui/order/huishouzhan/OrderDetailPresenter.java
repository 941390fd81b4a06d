/*
 * Fetches a recycling-station order's details and its payment parameters for an OrderDetailView.
 * Each method posts one OkGo request tagged with this presenter, the key OkGo uses to cancel
 * requests by tag. The outcome is handed to the view: data when the response status passes
 * StringFlags.isTrueString, and the info message through showError otherwise.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.bean.HeshiHuishouZhanBean;
import com.pelsaren.qchsqs.bean.UniPay;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    /**
     * The detail endpoint takes the order number under "transport_ordernum", unlike loadPay, which
     * uses "ordernum".
     */
    public void loadOrderDetail(String orderNum) {
        PostRequest<BaseResponse<HeshiHuishouZhanBean>> request = OkGo.post("http://api.example/HorseApi/Order/getOrderTransportDetail");
        request.tag(this);
        request.params("transport_ordernum",orderNum);
        request.execute(new BaseCallback<BaseResponse<HeshiHuishouZhanBean>>(view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<HeshiHuishouZhanBean>> response) {
                // A false status is reported through showError with the server's info text, and
                // showOrder is not called.
                if (StringFlags.isTrueString(response.body().status)) {
                    view.showOrder(response.body().data);
                } else {
                    view.showError(response.body().info);
                }
            }
        });

    }
    /**
     * On success the view receives the UniPay object that showPay turns into a mini-program
     * launch.
     */
    public void loadPay(String orderNum) {
        PostRequest<BaseResponse<UniPay>> request = OkGo.post("http://api.example/Api/Pay/getRecyclePay");
        request.tag(this);
        request.params("ordernum",orderNum);
        request.execute(new BaseCallback<BaseResponse<UniPay>>(view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<UniPay>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    view.showPay(response.body().data);
                } else {
                    view.showError(response.body().info);
                }
            }
        });

    }
}
