/*
 * Requests invitation or payment QR data for InvitationView, choosing the endpoint from a type
 * code and sending mob_id with every request. On success the InvitationlBean goes to
 * showInvitation; any other status shows the server's info text through showMessage.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.InvitationlBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class InvitationPresenter extends BasePresenter<InvitationView> {

    public void loadInvitation(String type,String order_num,String mob_id){
        // Holds the extra parameters that only the order payment endpoint needs; they are merged
        // into the request below.
        HttpParams httpParams = new HttpParams();
        // Stays empty for a type other than "1" to "4", and then the post goes to the bare host
        // path.
        String api = "";
        if(type.equals("1")){
            api = "HorseApi/Recycle/getHorseInvitation";
        }else if(type.equals("2")){
            api = "HorseApi/Recycle/getRecyclerInvitation";
        }else if(type.equals("3")){//门店邀请
            api = "HorseApi/Recycle/getShopInvitation";
        }else if(type.equals("4")){//订单支付二维码
            api = "HorseApi/Order/orderPayQrcode";
            // order_num is sent only for type "4"; the other types ignore it.
            httpParams.put("transport_ordernum",order_num);
        }
        OkGo.<BaseResponse<InvitationlBean>>post("http://recycle-api.example/"+api)
                .tag(this)
                .params(httpParams)
                .params("mob_id", mob_id)
                .execute(new BaseCallback<BaseResponse<InvitationlBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<InvitationlBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            InvitationPresenter.this.view.showInvitation(response.body().data);
                        } else {
                            InvitationPresenter.this.view.showMessage(response.body().info);
                        }
                    }
                });
    }


}
