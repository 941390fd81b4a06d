/*
 * Fetches places for the map screen and a tapped place's detail, posting the user's coordinates as
 * ulat and ulng and passing the results to a NearbyMapView. The list call posts to a different
 * endpoint from NearbyListPresenter's list call. The detail call uses the same endpoint and
 * parameters. Each success checks the body's status with StringFlags.isTrueString: a true status
 * sends data to the view, otherwise the info text goes to showMessage.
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

public class NearbyMapPresenter extends BasePresenter<NearbyMapView> {
    /**
     * The caller gets the answer through showPlaceList or showMessage, not as a return value. Each
     * request is tagged with this presenter so it can be cancelled by tag.
     */
    public void loadPlaceList(String latitude, String longitude) {
        OkGo.<BaseResponse<PlaceListBean>>post("http://service.example/HorseApi/Map/getAllPlaceList")
                .tag(this)
                .params("ulat", latitude)
                .params("ulng", longitude)
                .execute(new BaseCallback<BaseResponse<PlaceListBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PlaceListBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            NearbyMapPresenter.this.view.showPlaceList(response.body().data);
                        } else {
                            NearbyMapPresenter.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }

    /**
     * id and type identify the place. Its detail arrives through showPlaceInfo, or the server's
     * info text arrives through showMessage when the status is not true.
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
                            NearbyMapPresenter.this.view.showPlaceInfo(response.body().data);
                        } else {
                            NearbyMapPresenter.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }
}
