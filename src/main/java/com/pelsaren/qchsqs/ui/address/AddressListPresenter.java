/*
 * Fetches pages of the address list and deletes single addresses over HTTP, handing each answer to
 * the bound AddressListView. loadPage keeps the page number in pageNum between calls: a positive
 * flag asks for the following page, and any other flag restarts at page 1. The same flag goes back
 * to the view, so it can tell an appended page from a fresh list. Both requests are tagged with
 * this presenter. A status that StringFlags rejects goes to the view's error methods with the
 * server's info text.
 */
package com.pelsaren.qchsqs.ui.address;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.AddressListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class AddressListPresenter extends BasePresenter<AddressListView> {
    /**
     * Sent as the page parameter and kept across calls. After a reset, three calls with flag 1
     * send pages 2, 3 and 4.
     */
    int pageNum = 1;
    public void loadPage(final int flag) {
        // The counter changes before the request is sent, and a next page that failed moves it
        // back.
        if (flag > 0) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<BaseResponse<AddressListBean>>post("https://mall.example/MallApi/address/get_list")
                .tag(this)
                .params("page", pageNum)
                .execute(new BaseCallback<BaseResponse<AddressListBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AddressListBean>> response) {
                        // The body's status string, not the HTTP result alone, decides between the
                        // data path and the error path.
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showAddressList(response.body().data,flag);
                        } else {
                            if (flag > 0) pageNum--;
                            view.showListError(response.body().info,flag);
                        }
                    }
                });
    }

    /**
     * The id is sent as given. The view gets only showSuccess or showError, and the list is not
     * reloaded here.
     */
    public void deleteAddress(String addressId){
        OkGo.<OtherResponse>post("https://mall.example/MallApi/address/del")
                .tag(this)
                .params("id",addressId)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
