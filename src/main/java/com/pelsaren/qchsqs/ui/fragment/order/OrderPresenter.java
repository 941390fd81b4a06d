/*
 * Loads order pages and sends take-order requests through OkGo, and reports each reply to the
 * attached OrderView. The page field is shared between calls. loadOrders resets it to 1 for a
 * fresh load or raises it for load-more before posting, and lowers it again when a load-more
 * reply's status is not true, so a retry asks for the same page. Both requests are tagged with
 * this presenter.
 */
package com.pelsaren.qchsqs.ui.fragment.order;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.OrderListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * Last page requested; a refresh followed by two load-mores sends pages 1, 2 and 3.
     */
    int page = 1;

    // isload > 0 requests the next page, otherwise starts again from the first page
    public void loadOrders(String flag, int isload) {
        if (isload > 0) {
            page++;
        } else {
            page = 1;
        }
        OkGo.<BaseResponse<OrderListBean>>post("http://recycle.example/HorseApi/Order/orderList")//
                .tag(this)//
                .params("flag", flag)//
                .params("page", "" + page)//
                .execute(new BaseCallback<BaseResponse<OrderListBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderListBean>> response) {
                        // A true status passes the data on with the same isload, so the view knows
                        // whether to append or replace.
                        if (StringFlags.isTrueString(response.body().status)) {
                            OrderPresenter.this.view.showOrders(response.body().data, isload);
                        } else {
                            if (isload > 0) page--;
                            OrderPresenter.this.view.showMessageAndFinish(response.body().info, isload);
                        }
                    }
                });
    }

    /**
     * Sends flag and ordernum as given; the fragment passes "1" from operation_btn and "2" from
     * ju_btn.
     */
    public void takeOrder(String flag, String ordernum) {
        OkGo.<OtherResponse>post("http://recycle.example/HorseApi/Order/takeOrder")//
                .tag(this)//
                .params("flag", flag)//
                .params("ordernum", ordernum)//
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            OrderPresenter.this.view.onTakeOrderSuccess(response.body().info);
                        } else {
                            OrderPresenter.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }

}
