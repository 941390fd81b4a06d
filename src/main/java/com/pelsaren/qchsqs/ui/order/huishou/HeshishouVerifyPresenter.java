/*
 * Sends four POST requests used to verify a recycling order. One pair goes to the verifyOrder
 * endpoint and one pair to updateOrderGoods, and in each pair the flag value "get" fetches data
 * while "sub" submits a change. Each request is tagged with the presenter and answered through a
 * BaseCallback bound to the presenter's view. On success each callback checks the body's status
 * with StringFlags.isTrueString and passes either the data or the info message to its own view
 * method. A false status goes to showError with the server's info text.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.HeshiHuishouBean;
import com.pelsaren.qchsqs.bean.HeshiHuishouGoodsBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

/** 核实回收Presenter */
public class HeshishouVerifyPresenter extends BasePresenter<HeshiHuishouView> {

    /** 加载订单核实信息 */
    public void loadVerifyOrder(String ordernum) {
        // This uses the same endpoint as confirmVerifyOrder, and only the flag value "get"
        // separates this read from the submit.
        OkGo.<BaseResponse<HeshiHuishouBean>>post("https://api.example/HorseApi/Order/verifyOrder")
                .tag(this)
                .params("ordernum",ordernum)
                .params("flag","get")
                .execute(new BaseCallback<BaseResponse<HeshiHuishouBean>>(view,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HeshiHuishouBean>> response) {
                        // The status string decides the branch, so an HTTP success whose status is
                        // not true still ends in showError rather than showVerifyOrder.
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showVerifyOrder(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /** 确认核实订单 */
    public void confirmVerifyOrder(String ordernum) {
        OkGo.<OtherResponse>post("https://api.example/HorseApi/Order/verifyOrder")
                .tag(this)
                .params("ordernum",ordernum)
                .params("flag","sub")
                .execute(new BaseCallback<OtherResponse>(view,true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            // Only the info message is forwarded, so the screen gets no refreshed
                            // order from this call.
                            view.showConfirmSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /** 加载订单品项信息 */
    public void loadOrderGoods(String id) {
        // The request is keyed by id rather than by order number, and the flag "get" reads the
        // goods line that submitOrderGoods later writes with "sub".
        OkGo.<BaseResponse<HeshiHuishouGoodsBean>>post("https://api.example/HorseApi/Order/updateOrderGoods")
                .tag(this)
                .params("id",id)
                .params("flag","get")
                .execute(new BaseCallback<BaseResponse<HeshiHuishouGoodsBean>>(view,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HeshiHuishouGoodsBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showOrderGoods(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /** 修改订单品项信息 */
    public void submitOrderGoods(String id,String goodsId,String num,String unitPrice,String isBlue) {
        // All five values are sent as strings exactly as passed, with no parsing or checks here,
        // so the caller must supply the number and price format the server accepts.
        OkGo.<OtherResponse>post("https://api.example/HorseApi/Order/updateOrderGoods")
                .tag(this)
                .params("id",id)
                .params("goods_id",goodsId)
                .params("num",num)
                .params("unit_price",unitPrice)
                .params("is_blue",isBlue)
                .params("flag","sub")
                .execute(new BaseCallback<OtherResponse>(view,true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showGoodsUpdated(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
