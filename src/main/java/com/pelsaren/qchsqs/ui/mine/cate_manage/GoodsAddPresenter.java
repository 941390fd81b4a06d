/*
 * Sends the requests a goods-editing screen needs: uploading an image file, loading an existing
 * goods record, and submitting a goods record. Each reports to GoodsAddView. Loading and
 * submitting use the same endpoint and are told apart only by the flag parameter, "get" or "sub".
 * Each callback checks the reply status with StringFlags, sends success to a matching view method
 * and sends failure text to showError. No order between the three calls is enforced here.
 */
package com.pelsaren.qchsqs.ui.mine.cate_manage;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.bean.GoodsBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

import java.io.File;

public class GoodsAddPresenter extends BasePresenter<GoodsAddView> {
    /**
     * The file at filePath is posted under the parameter "file". On success the parsed
     * UploadImgBean goes to showUploadResult.
     */
    public void uploadImage(String filePath) {
        ((PostRequest) OkGo.post("http://shop.example/Api/Other/upload").tag(this).params("file", new File(filePath))).execute(new BaseCallback<BaseResponse<UploadImgBean>>(this.view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<UploadImgBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    GoodsAddPresenter.this.view.showUploadResult(response.body().data);
                } else {
                    GoodsAddPresenter.this.view.showError(response.body().info);
                }
            }
        });
    }

    /**
     * Every field is sent as a string with flag "sub", without any checks here. The reply type
     * carries no data payload, so both success and failure pass only the info text to the view.
     */
    public void addGoods(String goodsId, String categoryId, String name, String price, String unit, String thumb) {
        ((PostRequest) OkGo.post("http://shop.example/HorseApi/Goods/GoodsAdd").tag(this).params("flag", "sub").params("goods_id", goodsId).params("category_id", categoryId).params("name", name).params("price", price).params("unit", unit).params("thumb", thumb)).execute(new BaseCallback<OtherResponse>(this.view, true) {
            @Override
            public void onSuccess(Response<OtherResponse> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    GoodsAddPresenter.this.view.showSuccess(response.body().info);
                } else {
                    GoodsAddPresenter.this.view.showError(response.body().info);
                }
            }
        });
    }

    /**
     * Sends only the flag "get" and goods_id. On success the returned GoodsBean goes to showGoods.
     */
    public void getGoods(String goodsId) {
        ((PostRequest) OkGo.post("http://shop.example/HorseApi/Goods/GoodsAdd").tag(this).params("flag", "get").params("goods_id", goodsId)).execute(new BaseCallback<BaseResponse<GoodsBean>>(this.view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<GoodsBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    GoodsAddPresenter.this.view.showGoods(response.body().data);
                } else {
                    GoodsAddPresenter.this.view.showError(response.body().info);
                }
            }
        });
    }
}
