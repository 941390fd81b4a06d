/*
 * Drives verification of a recycling order through two endpoints for an OrderVerifyView. loadOrder
 * and submitOrder post to the same verify endpoint: the "flag" value "get" returns the order, and
 * "sub" submits the verification. updateGoods sends one goods line's price, quantity and id to a
 * separate endpoint. Every request is tagged with this presenter. A status passing
 * StringFlags.isTrueString goes to the matching view callback, and anything else goes to showError
 * with the server's info.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.bean.HeshiHuishouZhanBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class OrderVerifyPresenter extends BasePresenter<OrderVerifyView> {

    public void loadOrder(String orderNum) {
        PostRequest<BaseResponse<HeshiHuishouZhanBean>> request = OkGo.post("http://api.example/HorseApi/Order/verifyOrderTransport");
        request.tag(this);
        // "get" makes the shared endpoint return the order as HeshiHuishouZhanBean data.
        request.params("flag", "get");
        request.params("ordernum",orderNum);
        request.execute(new BaseCallback<BaseResponse<HeshiHuishouZhanBean>>(view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<HeshiHuishouZhanBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    view.showOrder(response.body().data);
                } else {
                    view.showError(response.body().info);
                }
            }
        });

    }
    public void submitOrder(String orderNum) {
        // Parsed as OtherResponse because only status and info are read on this path.
        PostRequest<OtherResponse> request = OkGo.post("http://api.example/HorseApi/Order/verifyOrderTransport");
        request.tag(this);
        request.params("flag", "sub");
        request.params("ordernum",orderNum);
        request.execute(new BaseCallback<OtherResponse>(view, true) {
            @Override
            public void onSuccess(Response<OtherResponse> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    view.showSubmitResult(response.body().info);
                } else {
                    view.showError(response.body().info);
                }
            }
        });

    }
    /**
     * All values are sent as strings exactly as given; no number parsing or checking happens here.
     */
    public void updateGoods(String ordernum, String price, String recycle_num,String id) {
        PostRequest<OtherResponse> request = OkGo.post("http://api.example/HorseApi/Order/verifyUpGoodsData");
        request.tag(this);
        request.params("flag", "sub");
        request.params("ordernum",ordernum);
        request.params("price",price);
        request.params("recycle_num",recycle_num);
        request.params("id",id);
        request.execute(new BaseCallback<OtherResponse>(view, true) {
            @Override
            public void onSuccess(Response<OtherResponse> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    // Only the info message reaches the view, so the caller must reload if it
                    // needs the updated totals.
                    view.showUpdateResult(response.body().info);
                } else {
                    view.showError(response.body().info);
                }
            }
        });

    }

}
