/*
 * Loads, saves and removes the user's stationed recycling point through three OkGo POST requests
 * and reports each outcome to a ZdhsView. Each request is tagged with this presenter and answered
 * by a BaseCallback built on the view. A status accepted by StringFlags.isTrueString routes to the
 * success method, while any other status sends the server's info text to showToast.
 */
package com.pelsaren.qchsqs.ui.zdhs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.bean.ZdhsBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class ZdhsPresenter extends BasePresenter<ZdhsView> {

    /**
     * 获取驻点回收信息
     */
    public void loadPlaceInfo() {
        BaseCallback<BaseResponse<ZdhsBean>> callback = new BaseCallback<BaseResponse<ZdhsBean>>(view, true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<ZdhsBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    // The whole ZdhsBean goes to the view, which fills both its labels and its
                    // stored fields from it.
                    ZdhsPresenter.this.view.showPlaceInfo(response.body().data);
                } else {
                    ZdhsPresenter.this.view.showToast(response.body().info);
                }
            }
        };
        ((PostRequest) OkGo.post("http://recycle-api.example/HorseApi/Horse/getHorsePlace").tag(this)).execute(callback);
    }

    /**
     * 保存驻点设置
     */
    public void updatePlace(String recycle_category, String latitude,
                            String longitude, String address, String start_time,
                            String end_time, String weight) {
        // All seven values are sent as form fields exactly as received, with no checking here, so
        // ZdhsMainActivity checks them before calling. recycle_category is a comma-joined id list
        // such as 3,7.
        PostRequest postRequest = (PostRequest) OkGo.post("http://recycle-api.example/HorseApi/Horse/upHorsePlace")
                .tag(this).params("recycle_category", recycle_category)
                .params("latitude", latitude).params("longitude", longitude)
                .params("address", address).params("start_time", start_time)
                .params("end_time", end_time).params("weight", weight);
        postRequest.execute(new BaseCallback<OtherResponse>(view, true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<OtherResponse> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    // Only the server's info message reaches the view, which shows it and closes.
                    ZdhsPresenter.this.view.showUpdateSuccess(response.body().info);
                } else {
                    ZdhsPresenter.this.view.showToast(response.body().info);
                }
            }
        });
    }

    /**
     * 取消驻点
     */
    public void deletePlace() {
        // The request carries no form fields, only the tag.
        BaseCallback<OtherResponse> callback = new BaseCallback<OtherResponse>(view, true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<OtherResponse> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    // On success the view shows the message and closes itself.
                    ZdhsPresenter.this.view.showDeleteSuccess(response.body().info);
                } else {
                    ZdhsPresenter.this.view.showToast(response.body().info);
                }
            }
        };
        ((PostRequest) OkGo.post("http://recycle-api.example/HorseApi/Horse/delHorsePlace").tag(this)).execute(callback);
    }
}
