/*
 * Asks the server for the child orders of one order number and passes the outcome to
 * ChildOrderView. A status accepted by StringFlags.isTrueString sends the data to showChildOrders;
 * any other status sends the server's info text to showError.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.OrderListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class ChildOrderPresenter extends BasePresenter<ChildOrderView> {
    /**
     * ordernum is sent as a single form field, and the result arrives later through the callback
     * rather than as a return value.
     */
    public void loadChildOrders(String ordernum){
        OkGo.<BaseResponse<OrderListBean>>post("http://server.example/HorseApi/Order/getChildrenOrderTransport")
                .tag(this)
                .params("ordernum",ordernum)
                .execute(new BaseCallback<BaseResponse<OrderListBean>>(view,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderListBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)){
                            view.showChildOrders(response.body().data);
                        }else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
