/*
 * Callbacks that CateListPresenter uses to hand a loaded category list, or a server message, to
 * the screen.
 */
package com.pelsaren.qchsqs.ui.mine.cate_manage;

import com.pelsaren.qchsqs.bean.CatesListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface CateListView extends BaseView {
    void showCateList(CatesListBean catesListBean);

    void showMessage(String message);
}
