/*
 * Uses one withdrawal endpoint in two ways, told apart by the flag parameter: "get" fetches the
 * balance and saved cards, and "sub" submits a withdrawal. Both calls report failures as the
 * server's info text through showError. A loaded TixianBean goes to showWithdraw, and an accepted
 * submit goes to showSuccess.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.TixianBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class WithdrawalPresenter extends BasePresenter<IncomeView> {
    /**
     * Sends only the flag. The reply carries the balance and the card list that WithdrawalActivity
     * stores.
     */
    public void loadWithdrawInfo() {
        OkGo.<BaseResponse<TixianBean>>post("http://api.example/HorseApi/Horse/profitPutMoney")
                .tag(this)
                .params("flag","get")
                .execute(new BaseCallback<BaseResponse<TixianBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TixianBean>> response) {
                        if (StringFlags.isTrueString(response.body().status))
                            view.showWithdraw(response.body().data);
                        else
                            view.showError(response.body().info);
                    }
                });
    }

    /**
     * money is the trimmed text the user typed. card_id is empty for the two payout options that
     * do not use a card.
     */
    public void submitWithdraw(String money, String pay_type, String card_id) {
        OkGo.<OtherResponse>post("http://api.example/HorseApi/Horse/profitPutMoney")
                .tag(this)
                .params("money",money)
                .params("flag","sub")
                .params("pay_type",pay_type)
                .params("card_id",card_id)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        // This response type is read only for its status and info fields; no data
                        // payload is used.
                        if (StringFlags.isTrueString(response.body().status))
                            view.showSuccess(response.body().info);
                        else
                            view.showError(response.body().info);
                    }
                });
    }
}
