/*
 * Presenter typed on BluetoothView that declares no members of its own.
 */
package com.pelsaren.qchsqs.ui.blue_tooth;

import com.cyrorel.exclusive.base.BasePresenter;

public class BluetoothPresenter extends BasePresenter<BluetoothView> {
}
