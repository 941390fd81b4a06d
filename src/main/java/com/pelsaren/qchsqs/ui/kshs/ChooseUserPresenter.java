/*
 * Fetches a paged list of users to choose from for an order and passes each page, or the server's
 * error text, to ChooseUserView. The page counter is stored on the presenter, so fresh loads and
 * load-more calls share it. A failed load-more rolls the counter back, so the next attempt asks
 * for the same page again.
 */
package com.pelsaren.qchsqs.ui.kshs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.ChooseMdBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class ChooseUserPresenter extends BasePresenter<ChooseUserView> {

    /**
     * Page number sent with the next request. loadList changes it before every post.
     */
    int page = 1;

    public void loadList(String type, String name, int loadType) {
        // A loadType above zero means "next page". Any other value restarts at page 0. Example: a
        // fresh load sends page 0, and two load-more calls then send 1 and 2.
        if (loadType > 0) {
            page++;
        } else {
            page = 0;
        }
        OkGo.<BaseResponse<ChooseMdBean>>post("https://server.example/HorseApi/Order/createOrderChooseUser")
                .tag(this)
                .params("type", type)
                .params("name", name)
                .params("page", "" + page)
                .execute(new BaseCallback<BaseResponse<ChooseMdBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ChooseMdBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.showChooseUsers(response.body().data, loadType);
                        } else {
                            // Undoes the increment so that a retry asks for the same page. A
                            // failed fresh load leaves page at 0.
                            if (loadType > 0) page--;
                            view.showChooseUsersError(response.body().info, loadType);
                        }
                    }
                });
    }
}
