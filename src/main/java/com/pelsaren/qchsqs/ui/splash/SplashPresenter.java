/*
 * Presenter for the splash screen, typed to SplashView; it adds nothing to BasePresenter.
 */
package com.pelsaren.qchsqs.ui.splash;

import com.cyrorel.exclusive.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter() {
    }

}
