/*
 * Callbacks through which NearbyMapPresenter delivers a place list, a place's detail or a server
 * message.
 */
package com.pelsaren.qchsqs.ui.fragment.nearby;

import com.pelsaren.qchsqs.bean.PlaceInfoBean;
import com.pelsaren.qchsqs.bean.PlaceListBean;
import com.cyrorel.exclusive.base.BaseView;

public interface NearbyMapView  extends BaseView {
  void showPlaceList(PlaceListBean data);

  void showMessage(String message);

  void showPlaceInfo(PlaceInfoBean data);
}
