/*
 * Requests the nearby place list and a single place's detail over HTTP with OkGo and hands the
 * results to a NearbyListView. Both calls post the user's coordinates as ulat and ulng and tag the
 * request with this presenter. On success each call checks the body's status with
 * StringFlags.isTrueString. A true status sends data to the view; otherwise the server's info text
 * goes to showMessage.
 */
package com.pelsaren.qchsqs.ui.fragment.nearby;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.PlaceInfoBean;
import com.pelsaren.qchsqs.bean.PlaceListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class NearbyListPresenter extends BasePresenter<NearbyListView> {

    /**
     * The result arrives asynchronously through the callback. The caller gets nothing back and
     * must wait for showPlaceList or showMessage.
     */
    public void loadPlaceList(String latitude, String longitude) {
        OkGo.<BaseResponse<PlaceListBean>>post("http://service.example/HorseApi/Map/getPlaceList")
                .tag(this)
                .params("ulat", latitude)
                .params("ulng", longitude)
                .execute(new BaseCallback<BaseResponse<PlaceListBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PlaceListBean>> response) {
                        // Tagging with the presenter lets OkGo cancel all of its pending requests
                        // together by tag.
                        if (StringFlags.isTrueString(response.body().status)) {
                            NearbyListPresenter.this.view.showPlaceList(response.body().data);
                        } else {
                            NearbyListPresenter.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }

    /**
     * id and type select the place, and the coordinates go along as ulat and ulng. Success and
     * failure are handled the same way as the list request, ending in showPlaceInfo or
     * showMessage.
     */
    public void loadPlaceInfo(String id, String type, String latitude, String longitude) {
        OkGo.<BaseResponse<PlaceInfoBean>>post("http://service.example/HorseApi/Map/getPlaceInfo")
                .tag(this)
                .params("id", id)
                .params("type", type)
                .params("ulat", latitude)
                .params("ulng", longitude)
                .execute(new BaseCallback<BaseResponse<PlaceInfoBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PlaceInfoBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            NearbyListPresenter.this.view.showPlaceInfo(response.body().data);
                        } else {
                            NearbyListPresenter.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }
}
