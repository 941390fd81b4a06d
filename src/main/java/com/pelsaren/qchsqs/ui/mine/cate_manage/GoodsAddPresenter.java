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
    public void uploadImage(String str) {
        ((PostRequest) ((PostRequest) OkGo.post("http://shop.example/Api/Other/upload").tag(this)).params("file", new File(str))).execute(new BaseCallback<BaseResponse<UploadImgBean>>(this.view, true) {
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

    public void addGoods(String str, String str2, String str3, String str4, String str5, String str6) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("http://shop.example/HorseApi/Goods/GoodsAdd").tag(this)).params("flag", "sub", new boolean[0])).params("goods_id", str, new boolean[0])).params("category_id", str2, new boolean[0])).params("name", str3, new boolean[0])).params("price", str4, new boolean[0])).params("unit", str5, new boolean[0])).params("thumb", str6, new boolean[0])).execute(new BaseCallback<OtherResponse>(this.view, true) {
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

    public void getGoods(String str) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("http://shop.example/HorseApi/Goods/GoodsAdd").tag(this)).params("flag", "get", new boolean[0])).params("goods_id", str, new boolean[0])).execute(new BaseCallback<BaseResponse<GoodsBean>>(this.view, true) {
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
