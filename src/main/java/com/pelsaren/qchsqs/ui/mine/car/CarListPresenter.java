/*
 * Fetches the car list and deletes a car by id through OkGo, reporting results to CarListView.
 * Both requests are tagged with this presenter and use a BaseCallback built from the view. A body
 * whose status passes StringFlags.isTrueString goes to the matching success callback; otherwise
 * its info text goes to showError.
 */
package com.pelsaren.qchsqs.ui.mine.car;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.CarListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class CarListPresenter extends BasePresenter<CarListView> {


    /**
     * Sends no parameters, and the parsed CarListBean in data is passed straight to showCarList.
     */
    public void loadCarList() {
        OkGo.<BaseResponse<CarListBean>>post("http://api.example/HorseApi/HorseCar/getList")
                .tag(this)
                .execute(new BaseCallback<BaseResponse<CarListBean>>(view,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CarListBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showCarList(response.body().data);
                        }else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * Only the id is sent. The list is not reloaded here, so any refresh after showDeleteSuccess
     * is left to the view.
     */
    public void deleteCar(String id) {
        OkGo.<OtherResponse>post("http://api.example/HorseApi/HorseCar/del")
                .tag(this)
                .params("id", id)
                .execute(new BaseCallback<OtherResponse>(view,true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showDeleteSuccess(response.body().info);
                        }else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
