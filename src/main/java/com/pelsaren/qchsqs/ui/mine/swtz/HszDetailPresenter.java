/*
 * Fetches one recycling site's details for HszDetailView. loadRecycleInfo posts the site id
 * together with the caller's latitude and longitude. The callback then passes the decoded HszBean
 * to showRecycleInfo, or the server's info text to showMessage.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.HszBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class HszDetailPresenter extends BasePresenter<HszDetailView> {

    public void loadRecycleInfo(String id,String lat,String lng){
        //"id": "站点ID",
        OkGo.<BaseResponse<HszBean>>post("http://recycle-api.example/HorseApi/Recycle/getRecycleInfo")
                .tag(this)
                .params("id", id)
                .params("lat", lat)
                .params("lng", lng)
                .execute(new BaseCallback<BaseResponse<HszBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HszBean>> response) {
                        // Only a status that StringFlags.isTrueString accepts counts as success;
                        // any other status shows the server's info message instead of data.
                        if (StringFlags.isTrueString(response.body().status)) {
                            HszDetailPresenter.this.view.showRecycleInfo(response.body().data);
                        } else {
                            HszDetailPresenter.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }


}
