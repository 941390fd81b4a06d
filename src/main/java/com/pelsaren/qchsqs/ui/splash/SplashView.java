/*
 * View contract for the splash screen; it adds no methods to BaseView.
 */
package com.pelsaren.qchsqs.ui.splash;

import com.cyrorel.exclusive.base.BaseView;

public interface SplashView extends BaseView {
}
