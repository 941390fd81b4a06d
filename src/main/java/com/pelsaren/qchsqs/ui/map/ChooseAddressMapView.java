/*
 * View contract for the address-picking screen, adding nothing beyond BaseView.
 */
package com.pelsaren.qchsqs.ui.map;

import com.cyrorel.exclusive.base.BaseView;

public interface ChooseAddressMapView extends BaseView {
}
