/*
 * Callbacks for HszListPresenter; mode comes back as the caller passed it, 0 for a fresh load and
 * positive for load-more.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import com.pelsaren.qchsqs.bean.HszListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface HszListView extends BaseView {

    void showList(HszListBean data,int mode);

    void showListMessage(String msg,int mode);

}
