/*
 * Posts an account-binding request carrying the profile fields passed in. The outcome goes to
 * WechatBindView: showSuccess when the status passes StringFlags.isTrueString, showError
 * otherwise, and both receive the server's info text.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.NickNameBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class WechatBindPresenter extends BasePresenter<WechatBindView> {

    public void bindWechat(String name, String open_id, String union_id, String head_img, String sex_value) {
        // Arguments map to form fields by position: name to nickname, open_id to openid, union_id
        // to unionid, head_img to headimgurl and sex_value to sex, so callers must keep that
        // order.
        OkGo.<BaseResponse<NickNameBean>>post("http://api.example/HorseApi/Horse/bindingWechat").tag(this)
                .params("nickname", name)
                .params("openid", open_id)
                .params("unionid", union_id)
                .params("headimgurl", head_img)
                .params("sex", sex_value)
                .execute(new BaseCallback<BaseResponse<NickNameBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<NickNameBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }
}
