/*
 * Sends a new bank card to the server as a POST and reports the result to the BankAddView it is
 * attached to. The reply's status, checked with StringFlags.isTrueString, picks showSuccess or
 * showError. The reply's info text is passed on in both cases.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class BankAddPresenter extends BasePresenter<BankAddView> {
    public void addCard(String card_name,String card_bank,String card_number,String cardTel) {
        // Tagging the request with the presenter lets pending requests be cancelled by that tag
        // through OkGo.
        PostRequest request = OkGo.post("https://api.example/HorseApi/Horse/addCard")
                .tag(this);
        // The card_bank argument is sent under the key bank_name, while card_name and card_number
        // keep their own names.
        request.params("card_name", card_name)
                .params("bank_name", card_bank)
                .params("card_number", card_number)
                .params("", cardTel)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)){
                            BankAddPresenter.this.view.showSuccess(response.body().info);
                        }else {
                            BankAddPresenter.this.view.showError(response.body().info);
                        }
                    }
                });
    }
}
