/*
 * Loads the paged site list for one top tab and reports it to HszListView. The caller's mode is
 * passed back so the view can tell a fresh load from an appended page. The page field is the only
 * state, and every call shares it.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.HszListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class HszListPresenter extends BasePresenter<HszListView> {
    /**
     * Page most recently requested; it starts at 1 and changes before each request.
     */
    int page = 1;

    public void loadRecycleList(String id,int mode){
        //加载更多时翻到下一页，否则从第一页重新加载
        if(mode>0){
            page++;
        }else{
            page = 1;
        }
        OkGo.<BaseResponse<HszListBean>>post("http://recycle-api.example/HorseApi/Recycle/getRecycleList")
                .tag(this)
                .params("id", id)
                .params("page", "" + page)
                .execute(new BaseCallback<BaseResponse<HszListBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HszListBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            HszListPresenter.this.view.showList(response.body().data,mode);
                        } else {
                            // A failed load-more rolls the counter back. For example, page 2
                            // becomes 3, the request fails, the counter returns to 2, and the next
                            // load-more asks for page 3 again instead of 4.
                            if (mode > 0) page--;
                            HszListPresenter.this.view.showListMessage(response.body().info,mode);
                        }
                    }
                });
    }


}
