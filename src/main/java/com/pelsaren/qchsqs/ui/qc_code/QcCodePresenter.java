/*
 * Posts a scanned barcode to the server and routes the reply to the view. A status that
 * StringFlags accepts as true leads to showSuccess; any other status leads to showError. Both
 * calls pass the reply's info text.
 */
package com.pelsaren.qchsqs.ui.qc_code;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class QcCodePresenter extends BasePresenter<QcCodeView> {
    public void submitBarcode(String barcode) {
        OkGo.<OtherResponse>post("http://api.example/HorseApi/Order/scanBarcode")
                .tag(this)
                .params("barcode", barcode)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        // Only onSuccess is overridden here, so request failures are left to
                        // BaseCallback's own handling.
                        if(StringFlags.isTrueString(response.body().status)){
                            view.showSuccess(response.body().info);
                        } else{
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
