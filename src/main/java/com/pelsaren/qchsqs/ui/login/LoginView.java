/*
 * Callbacks that LoginPresenter uses: a message shown when login fails, and the message plus phone
 * number when it succeeds.
 */
package com.pelsaren.qchsqs.ui.login;

import com.cyrorel.exclusive.base.BaseView;

public interface LoginView extends BaseView {
    /**
     * show message
     *
     * @param s message
     */
    void showToast(String s);

    void onLoginSuccess(String msg, String phone);
}
