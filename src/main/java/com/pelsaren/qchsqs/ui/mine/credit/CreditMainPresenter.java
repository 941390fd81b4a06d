/*
 * Posts the given type to the prestige-info endpoint and passes the result to the attached view.
 * The server's data goes to the view when the status flag reads as true, and its info message goes
 * to it otherwise.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.CreditMainBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class CreditMainPresenter extends BasePresenter<PrestigeInfoView> {

    public void loadPrestigeInfo(String type) {
        // The request is tagged with this presenter, so OkGo can cancel it by that tag.
        OkGo.<BaseResponse<CreditMainBean>>post("http://api.example/HorseApi/Horse/getPrestigeInfo")
                .tag(this)
                .params("type", type)
                .execute(new BaseCallback<BaseResponse<CreditMainBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CreditMainBean>> response) {
                        // Only the status flag picks the branch. The body's data is passed on as
                        // it stands, so the view must cope with whatever the server put there.
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showPrestigeInfo(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
