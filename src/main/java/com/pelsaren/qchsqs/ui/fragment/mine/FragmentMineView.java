/*
 * Callbacks the personal-center presenter uses to deliver either the loaded user data or a server
 * error message.
 */
package com.pelsaren.qchsqs.ui.fragment.mine;

import com.pelsaren.qchsqs.bean.UserIndexBean;
import com.cyrorel.exclusive.base.BaseView;

public interface FragmentMineView extends BaseView {
    /**
     * 展示用户信息
     *
     * @param data 用户信息
     */
    void showUserInfo(UserIndexBean data);

    /**
     * 展示错误信息
     */
    void showError(String info);
}
