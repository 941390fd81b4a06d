/*
 * Fetches the income summary for one type and hands it to an IncomeMainView. loadProfitInfo posts
 * the type to the server. The callback shows the returned data when the status passes
 * StringFlags.isTrueString, and otherwise shows the server's info text as an error.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.IncomeMainBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class IncomeMainPresenter extends BasePresenter<IncomeMainView> {
    /**
     * The request is tagged with this presenter, which lets OkGo cancel it by that tag.
     */
    public void loadProfitInfo(String type){
        OkGo.<BaseResponse<IncomeMainBean>>post("http://api.example/HorseApi/Horse/profitInfo")
                .tag(this)
                .params("type",type)
                .execute(new BaseCallback<BaseResponse<IncomeMainBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<IncomeMainBean>> response) {
                        if (StringFlags.isTrueString(response.body().status))
                            view.showIncomeMain(response.body().data);
                        else
                            view.showError(response.body().info);
                    }
                });
    }
}
