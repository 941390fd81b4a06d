/*
 * Drives the create-order screen through three posts: loading what the form shows, pricing the
 * chosen goods, and submitting the order. Loading and submitting hit the same endpoint and differ
 * only in the flag parameter, "get" or "sub". Each callback checks the body's status through
 * StringFlags. A true status sends the data to the matching CreateOrderView method; any other
 * status sends the server's info text to showError, so every failure reaches the view the same
 * way.
 */
package com.pelsaren.qchsqs.ui.kshs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.CalPriceBean;
import com.pelsaren.qchsqs.bean.CreateOrderShowBean;
import com.pelsaren.qchsqs.bean.CreateOrderSubBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class CreateOrderPresenter extends BasePresenter<CreateOrderView> {
    /**
     * Requests the data the form starts from. The result arrives in showCreateOrder.
     */
    public void loadCreateOrder() {
        OkGo.<BaseResponse<CreateOrderShowBean>>post("https://server.example/HorseApi/Order/createOrder")
                .tag(this)
                .params("flag", "get")
                .execute(new BaseCallback<BaseResponse<CreateOrderShowBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CreateOrderShowBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showCreateOrder(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * Posts the goods string as the single goods parameter and sends the returned CalPriceBean to
     * showPrice. Each call is a separate request.
     */
    public void calculatePrice(String goods) {
        OkGo.<BaseResponse<CalPriceBean>>post("https://server.example/HorseApi/Order/createOrderCalcPrice")
                .tag(this)
                .params("goods", goods)
                .execute(new BaseCallback<BaseResponse<CalPriceBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CalPriceBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showPrice(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * Submits with flag "sub" and the four values posted under the names goods_list, user_id,
     * shop_id and message. The created order comes back through showOrderSubmitted.
     */
    public void submitOrder(String goodsList, String userId, String shopId, String message) {
        OkGo.<BaseResponse<CreateOrderSubBean>>post("https://server.example/HorseApi/Order/createOrder")
                .tag(this)
                .params("flag", "sub")
                .params("goods_list", goodsList)
                .params("user_id", userId)
                .params("shop_id", shopId)
                .params("message", message)
                .execute(new BaseCallback<BaseResponse<CreateOrderSubBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CreateOrderSubBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showOrderSubmitted(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
