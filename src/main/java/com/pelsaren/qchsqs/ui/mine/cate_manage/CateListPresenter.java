/*
 * Fetches category and goods data for one category id and passes the reply to the attached
 * CateListView. A single POST sends the id. A reply whose status StringFlags accepts as true
 * delivers its data to showCateList. Any other reply shows the server's info text through
 * showMessage.
 */
package com.pelsaren.qchsqs.ui.mine.cate_manage;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.bean.CatesListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class CateListPresenter extends BasePresenter<CateListView> {
    /**
     * The request is tagged with this presenter. The id is sent under the parameter name
     * "categroy_id" exactly as written.
     */
    public void getCateList(String categoryId) {
        ((PostRequest) OkGo.post("http://shop.example/HorseApi/Goods/GoodsCateList").tag(this).params("categroy_id", categoryId)).execute(new BaseCallback<BaseResponse<CatesListBean>>(this.view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<CatesListBean>> response) {
                // Only a true status counts as success. A false status still reaches the view, as
                // a message built from the reply's info field.
                if (StringFlags.isTrueString(response.body().status)) {
                    CateListPresenter.this.view.showCateList(response.body().data);
                } else {
                    CateListPresenter.this.view.showMessage(response.body().info);
                }
            }
        });
    }
}
