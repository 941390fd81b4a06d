/*
 * View interface for BluetoothPresenter that adds nothing to BaseView.
 */
package com.pelsaren.qchsqs.ui.blue_tooth;

import com.cyrorel.exclusive.base.BaseView;

public interface BluetoothView extends BaseView{
}
