/*
 * Presenter for the address-picking screen, bound to its view interface, with no logic of its own.
 */
package com.pelsaren.qchsqs.ui.map;

import com.cyrorel.exclusive.base.BasePresenter;

public class ChooseAddressMapPresenter extends BasePresenter<ChooseAddressMapView> {
}
