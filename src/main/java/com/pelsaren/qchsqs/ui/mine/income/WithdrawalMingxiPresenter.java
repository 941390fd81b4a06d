/*
 * Loads pages of withdrawal history for a WithdrawalMingxiView and keeps the page number between
 * calls. A mode of 0 or below restarts at page 1, and a mode above 0 asks for the next page. The
 * result or the server's error goes back with the same mode, so the view knows which list
 * operation and indicator to finish.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.IncomeMingxiBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class WithdrawalMingxiPresenter extends BasePresenter<WithdrawalMingxiView> {
    /**
     * Last page requested by this presenter, shared by refresh and load-more.
     */
    int pageNo = 1;

    public void loadPutInfo(int requestMode) {
        // requestMode > 0 advances the page counter, otherwise it is reset
        if (requestMode > 0)
            pageNo++;
        else
            pageNo = 1;
        OkGo.<BaseResponse<IncomeMingxiBean>>post("http://api.example/HorseApi/Horse/profitPutInfo")
                .tag(this)
                .params("page", pageNo + "")
                .execute(new BaseCallback<BaseResponse<IncomeMingxiBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<IncomeMingxiBean>> response) {
                        if (StringFlags.isTrueString(response.body().status))
                            view.showItems(response.body().data, requestMode);
                        else {
                            // A failed load-more rolls the counter back so a retry requests the
                            // same page. A failed refresh leaves the counter at 1.
                            if (requestMode > 0) pageNo--;
                            view.showError(response.body().info, requestMode);
                        }
                    }
                });
    }
}
