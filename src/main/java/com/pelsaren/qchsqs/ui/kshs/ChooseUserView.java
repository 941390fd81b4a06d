/*
 * Callbacks that ChooseUserPresenter uses to deliver a page of users or an error message, each
 * echoing the loadType of its request.
 */
package com.pelsaren.qchsqs.ui.kshs;

import com.pelsaren.qchsqs.bean.ChooseMdBean;
import com.cyrorel.exclusive.base.BaseView;

public interface ChooseUserView extends BaseView {
    void showChooseUsers(ChooseMdBean chooseMdBean, int loadType);
    void showChooseUsersError(String info, int loadType);
}
