/*
 * Sends the recycling forms to the server: registering a recycle point or shop, registering a
 * recycler, requesting a verification code for a phone number, fetching selectable tags and
 * uploading an image. Each method makes one POST and reports back through RecycleView. A true
 * status goes to a success callback, and anything else goes to showError with the server's info
 * text. The tag list and the recycler submission share one endpoint and are told apart by flag
 * "get" or "sub".
 */
package com.pelsaren.qchsqs.ui.kshs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.TagsBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

import java.io.File;

public class RecyclePresenter extends BasePresenter<RecycleView> {

    /**
     * The flag picks the endpoint: 3 posts to addRecycle and 2 to addShop. Any other value leaves
     * the path empty, so the request goes to the bare host. Both endpoints receive the same ten
     * fields, with latitude and longitude sent as the strings passed in.
     */
    public void submitRecycle(int flag, String shop_name, String shop_man, String shop_tel, String city, String country,
                              String shop_addr, String latitude, String longitude, String thumb, String code) {
        String uri = "";
        if (flag == 3) {
            uri = "HorseApi/Recycle/addRecycle";
        } else if (flag == 2) {
            uri = "HorseApi/Recycle/addShop";
        }

        OkGo.<OtherResponse>post("https://server.example/" + uri)
                .tag(this)
                .params("name", shop_name)
                .params("linkman", shop_man)
                .params("tel", shop_tel)
                .params("city", city)
                .params("country", country)
                .params("addr", shop_addr)
                .params("latitude", latitude)
                .params("longitude", longitude)
                .params("thumb", thumb)
                .params("code", code)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    // On success, the server's info text is handed to onSubmitSuccess as the
                    // message.
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.onSubmitSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }

                });
    }

    /**
     * Registers a recycler with flag "sub" on the endpoint that loadTags reads with "get". The
     * field names differ from submitRecycle: shop_name is posted as username, shop_addr as address
     * and tags as tag, and no linkman, thumb or code is sent.
     */
    public void submitRecycler(String shop_name, String shop_tel, String city, String country,
                               String shop_addr, String latitude, String longitude, String tags) {
        OkGo.<OtherResponse>post("https://server.example/HorseApi/Recycle/addRecycler")
                .tag(this)
                .params("username", shop_name)
                .params("tel", shop_tel)
                .params("city", city)
                .params("country", country)
                .params("address", shop_addr)
                .params("latitude", latitude)
                .params("longitude", longitude)
                .params("tag", tags)
                .params("flag", "sub")
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.onSubmitSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendShopCode(String shop_tel) {
        // Only the phone number is posted. Success goes to onShopCodeSent rather than
        // onSubmitSuccess, so the view can tell the two replies apart.
        OkGo.<OtherResponse>post("https://server.example/HorseApi/Recycle/add_shop_code")
                .tag(this)
                .params("tel", shop_tel)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.onShopCodeSent(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * 加载标签
     */
    public void loadTags() {
        // Uses the same endpoint as submitRecycler but sends only flag "get". The parsed TagsBean
        // goes to showTags.
        OkGo.<BaseResponse<TagsBean>>post("https://server.example/HorseApi/Recycle/addRecycler")
                .tag(this)
                .params("flag", "get")
                .execute(new BaseCallback<BaseResponse<TagsBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TagsBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showTags(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    public void uploadImage(String img_path) {
        // The path is wrapped in a File and posted under the field name file. The returned
        // UploadImgBean goes to showUploadedImage.
        OkGo.<BaseResponse<UploadImgBean>>post("https://server.example/Api/Other/upload")
                .tag(this)
                .params("file", new File(img_path))
                .execute(new BaseCallback<BaseResponse<UploadImgBean>>(view, true) {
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
