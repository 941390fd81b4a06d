/*
 * Posts card-list and card-delete requests through OkGo and passes each result to the attached
 * BankCardView. A response whose status passes StringFlags.isTrueString goes to showCards or
 * showDeleteSuccess. Any other response goes to showError with the server's info text. Each
 * request is tagged with this presenter, so OkGo can cancel them by that tag.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.BankBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class BankCardPresenter extends BasePresenter<BankCardView> {

    public void loadBankCards() {
        // Sends no parameters, and the flag handed to showCards is always the constant "get".
        OkGo.<BaseResponse<BankBean>>post("https://api.example/HorseApi/Horse/listCard").tag(this).execute(new BaseCallback<BaseResponse<BankBean>>(view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BankBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    view.showCards(response.body().data, "get");
                } else {
                    view.showError(response.body().info);
                }
            }
        });
    }

    public void deleteCard(String id) {
        // The card id is the only form field. Success reports just the server message and does not
        // reload the card list.
        OkGo.<BaseResponse<BankBean>>post("https://api.example/HorseApi/Horse/delCard").tag(this)
                .params("id", id)
                .execute(new BaseCallback<BaseResponse<BankBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BankBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showDeleteSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

}
