/*
 * Sends car create and edit requests and an image upload through OkGo, then reports each outcome
 * to the bound CarAddView. Each request is tagged with this presenter and handled by a
 * BaseCallback built from the view. On success the body's status is tested with
 * StringFlags.isTrueString. A passing status goes to a method-specific view callback, and a
 * failing one sends the server's info text to showError.
 */
package com.pelsaren.qchsqs.ui.mine.car;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

import java.io.File;

public class CarAddPresenter extends BasePresenter<CarAddView> {

    /**
     * Posts to the same add endpoint as addCar, but also sends the car's id. Success is reported
     * through showSuccess rather than showAddSuccess, so the view can tell an edit from a new car.
     */
    public void editCar(String id, String name, String number, String size, String loads, String images, String isDefault) {
        // Tagging each request with the presenter lets OkGo cancel all of its requests by that one
        // tag.
        OkGo.<OtherResponse>post("http://api.example/HorseApi/HorseCar/add")
                .tag(this)
                .params("id", id)
                .params("name", name)
                .params("number", number)
                .params("size", size)
                .params("loads", loads)
                .params("images", images)
                .params("is_default", isDefault).execute(new BaseCallback<OtherResponse>(view,true) {
            @Override
            public void onSuccess(Response<OtherResponse> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    view.showSuccess(response.body().info);
                }else {
                    view.showError(response.body().info);
                }
            }
        });
    }

    /**
     * Matches editCar except that no id parameter is sent and success goes to showAddSuccess.
     */
    public void addCar(String name, String number, String size, String loads, String images, String isDefault) {
        OkGo.<OtherResponse>post("http://api.example/HorseApi/HorseCar/add")
                .tag(this)
                .params("name", name)
                .params("number", number)
                .params("size", size)
                .params("loads", loads)
                .params("images", images)
                .params("is_default", isDefault).execute(new BaseCallback<OtherResponse>(view,true) {
            @Override
            public void onSuccess(Response<OtherResponse> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    view.showAddSuccess(response.body().info);
                }else {
                    view.showError(response.body().info);
                }
            }
        });
    }


    public void uploadImage(String filePath) {
        // filePath is wrapped in a File without any check and sent as the part named "file". The
        // parsed UploadImgBean in data is handed to showUploadedImage.
        OkGo.<BaseResponse<UploadImgBean>>post("http://api.example/Api/Other/upload")
                .tag(this)
                .params("file", new File(filePath))
                .execute(new BaseCallback<BaseResponse<UploadImgBean>>(view,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UploadImgBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showUploadedImage(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

}
