/*
 * Callbacks that NearbyListPresenter uses to deliver a place list, one place's detail, or a server
 * message to the screen.
 */
package com.pelsaren.qchsqs.ui.fragment.nearby;

import com.pelsaren.qchsqs.bean.PlaceInfoBean;
import com.pelsaren.qchsqs.bean.PlaceListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface NearbyListView  extends BaseView {


    void showPlaceInfo(PlaceInfoBean data);

    void showPlaceList(PlaceListBean data);

    void showMessage(String message);
}
