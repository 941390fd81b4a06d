/*
 * Fetches recycle-station data for HszView with two POST requests. One gets the stations near a
 * latitude and longitude, and the other gets one station's details by id, sent with the same
 * coordinates. Each response status is checked with StringFlags.isTrueString. When it is true, the
 * data goes to the matching show method; otherwise the server's info text goes to showError. Both
 * requests are tagged with this presenter.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.HszBean;
import com.pelsaren.qchsqs.bean.HszListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class HszPresenter extends BasePresenter<HszView>{
    /**
     * The coordinates are strings and are sent unchanged as the lat and lng form fields.
     */
    public void loadNearbyRecycle(String lat,String lng){
        OkGo.<BaseResponse<HszListBean>>post("http://server.example/HorseApi/Recycle/getRecycleNearby")
                .tag(this)
                .params("lat",lat)
                .params("lng",lng)
                .execute(new BaseCallback<BaseResponse<HszListBean>>(view,false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HszListBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)){
                            view.showRecycleList(response.body().data);
                        }else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * Sends id together with lat and lng; the reply is a single HszBean rather than a list.
     */
    public void loadRecycleInfo(String id,String lat,String lng){
        OkGo.<BaseResponse<HszBean>>post("http://server.example/HorseApi/Recycle/getRecycleInfo")
                .tag(this)
                .params("id",id)
                .params("lat",lat)
                .params("lng",lng)
                .execute(new BaseCallback<BaseResponse<HszBean>>(view,false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HszBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)){
                            view.showRecycleInfo(response.body().data);
                        }else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
