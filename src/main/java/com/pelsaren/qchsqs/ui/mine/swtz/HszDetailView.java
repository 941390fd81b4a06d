/*
 * Callbacks through which HszDetailPresenter delivers a site's details or an error message.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import com.pelsaren.qchsqs.bean.HszBean;
import com.cyrorel.exclusive.base.BaseView;

public interface HszDetailView extends BaseView {

    void showRecycleInfo(HszBean hszEntity);

    void showMessage(String msg);

}
