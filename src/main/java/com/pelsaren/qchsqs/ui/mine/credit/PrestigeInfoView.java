/*
 * Callbacks a screen implements to receive loaded credit details or an error message.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import com.pelsaren.qchsqs.bean.CreditMainBean;
import com.cyrorel.exclusive.base.BaseView;

public interface PrestigeInfoView extends BaseView {
    void showPrestigeInfo(CreditMainBean bean);

    void showError(String msg);
}
