/*
 * Talks to the server for the transport-order screen. Two calls use the same transport endpoint
 * and differ by the flag field. "get" loads goods, stations and totals for the given order ids and
 * coordinates, and "sub" submits the chosen goods ids and station id. A third call recalculates
 * the price for a set of goods ids. Every callback follows one pattern: a status accepted by
 * StringFlags.isTrueString routes the payload to a YunshuView method, and otherwise the info text
 * goes to showError.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.YunshuJisuanBean;
import com.pelsaren.qchsqs.bean.YunshuOrderShowBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class YunshuPresenter extends BasePresenter<YunshuView>{

    /**
     * orderIds is forwarded as-is under orderids. The coordinates travel as latitude and
     * longitude, unlike the lat and lng names HszPresenter uses.
     */
    public void loadTransportInfo(String orderIds,String lat,String lng){
        OkGo.<BaseResponse<YunshuOrderShowBean>>post("http://server.example/HorseApi/Order/transport")
                .tag(this)
                .params("orderids",orderIds)
                .params("latitude",lat)
                .params("longitude",lng)
                .params("flag","get")
                .execute(new BaseCallback<BaseResponse<YunshuOrderShowBean>>(view,false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<YunshuOrderShowBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)){
                            view.showOrderInfo(response.body().data);
                        }else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * The reply carries no data object, so on success the info text itself becomes the message for
     * onSubmitSuccess. selectedIds is the comma-terminated list built by the activity, for example
     * "3,7,".
     */
    public void submitTransport(String orderIds,String selectedIds,String selectedRecyleId){
        OkGo.<OtherResponse>post("http://server.example/HorseApi/Order/transport")
                .tag(this)
                .params("orderids",orderIds)
                .params("ids",selectedIds)
                .params("flag","sub")
                .params("hs_id",selectedRecyleId)
                .execute(new BaseCallback<OtherResponse>(view,true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)){
                            view.onSubmitSuccess(response.body().info);
                        }else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * Called after each product toggle, including when nothing is left selected and selectedIds is
     * empty.
     */
    public void loadGoodsPrice(String selectedIds){
        OkGo.<BaseResponse<YunshuJisuanBean>>post("http://server.example/HorseApi/Order/getGoodsTotalPrice")
                .tag(this)
                .params("ids",selectedIds)
                .execute(new BaseCallback<BaseResponse<YunshuJisuanBean>>(view,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<YunshuJisuanBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)){
                            view.showPrice(response.body().data);
                        }else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
