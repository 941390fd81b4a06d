/*
 * Posts one request for the price center data and hands the result to the view. A response whose
 * status passes StringFlags.isTrueString goes to showData with its data; any other status goes to
 * showError with the response's info text.
 */
package com.pelsaren.qchsqs.ui.mine.price_center;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.PriceCenterBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class PriceCenterPresenter extends BasePresenter<PriceCenterView> {

    /**
     * 获取价格中心
     */
    public void loadPriceCenter() {
        // The request is tagged with this presenter, so it can be found through OkGo by that tag.
        OkGo.<BaseResponse<PriceCenterBean>>post("http://api.example/HorseApi/Recycle/getMarket")
                .tag(this)
                .execute(new BaseCallback<BaseResponse<PriceCenterBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PriceCenterBean>> response) {
                        if (StringFlags.isTrueString(response.body().status))
                            PriceCenterPresenter.this.view.showData(response.body().data);
                        else
                            PriceCenterPresenter.this.view.showError(response.body().info);
                    }
                });
    }


}
