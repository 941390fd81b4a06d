/*
 * Requests the personal-center data with a POST and hands the result to the attached
 * FragmentMineView. The response's status string decides whether its data goes to showUserInfo or
 * its info message goes to showError.
 */
package com.pelsaren.qchsqs.ui.fragment.mine;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.bean.UserIndexBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class FragmentMinePresenter extends BasePresenter<FragmentMineView> {
    /**
     * 获取个人中心信息
     */
    public void loadUserInfo() {
        // The request is tagged with this presenter, so it can later be cancelled through OkGo's
        // tag-based cancel.
        PostRequest<BaseResponse<UserIndexBean>> request = OkGo.<BaseResponse<UserIndexBean>>post("http://app.example/HorseApi/Horse/getInfo")
                .tag(this);
        request.execute(new BaseCallback<BaseResponse<UserIndexBean>>(view, true) {
            @Override
            public void onSuccess(Response<BaseResponse<UserIndexBean>> response) {
                if (StringFlags.isTrueString(response.body().status)) {
                    FragmentMinePresenter.this.view.showUserInfo(response.body().data);
                } else {
                    FragmentMinePresenter.this.view.showError(response.body().info);
                }
            }
        });
    }
}
