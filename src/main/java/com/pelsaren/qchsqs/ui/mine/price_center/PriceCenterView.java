/*
 * Callbacks PriceCenterActivity implements: showData for loaded data, showError for a message.
 */
package com.pelsaren.qchsqs.ui.mine.price_center;

import com.pelsaren.qchsqs.bean.PriceCenterBean;
import com.cyrorel.exclusive.base.BaseView;

public interface PriceCenterView extends BaseView {

    void showData(PriceCenterBean bean);

    void showError(String msg);
}
