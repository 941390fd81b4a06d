/*
 * Shows a map around the device's position with markers for nearby places, and a card with details
 * of a tapped place. One-shot location fixes from the AMap location client move the camera and ask
 * the presenter for the place list. showPlaceList draws one marker per place plus the device's own
 * position. A tapped place marker either opens a detail screen or asks the presenter for place
 * info, which showPlaceInfo renders into the card. Touching the map pauses camera following for
 * thirty seconds; the location button or a RESTART_LOCATION event resumes it and requests a new
 * fix.
 */
package com.pelsaren.qchsqs.ui.fragment.nearby;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.PlaceBean;
import com.pelsaren.qchsqs.bean.PlaceInfoBean;
import com.pelsaren.qchsqs.bean.PlaceListBean;
import com.pelsaren.qchsqs.ui.mine.swtz.HszDetailActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.util.MapNavigator;
import com.cyrorel.exclusive.base.BaseFragment;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class FragmentNearby extends BaseFragment implements AMapLocationListener, AMap.OnMapTouchListener, LocationSource, NearbyMapView {
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.dh_btn)
    ImageView dhBtn;
    @BindView(R.id.tel_btn)
    ImageView telBtn;
    @BindView(R.id.zz_txt)
    TextView zzTxt;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.v_img)
    RoundedImageView vImg;
    @BindView(R.id.info_view)
    FrameLayout infoView;
    @BindView(R.id.cate_rv)
    RecyclerView cateRv;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.list_btn)
    SuperTextView listBtn;
    /**
     * Places from the last list response plus the device's own position; marker titles are matched
     * against each entry's kid to find the tapped place.
     */
    private List<PlaceBean> placeList;
    private List<PlaceInfoBean.infoBean.CategoryInfoBean> categoryList;
    /**
     * Details of the most recently loaded place, read by the phone and navigation buttons; null
     * until the first place info arrives.
     */
    private PlaceInfoBean placeInfo;
    MyLocationStyle locationStyle;
    private AMap aMap;
    /**
     * The device's own position as a place entry, rebuilt on each successful fix and appended to
     * the list before markers are drawn.
     */
    private PlaceBean myPlace;

    public FragmentNearby() {
        // The marker listener is created here and registered on the map in initData.
        markerClickListener = marker -> onMarkerClicked(marker);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public NearbyMapPresenter newPresenter() {
        return new NearbyMapPresenter();
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        placeList = new ArrayList<>();
        categoryList = new ArrayList<>();
        // The MapView must receive the fragment's lifecycle calls, starting with onCreate here;
        // the arguments bundle is passed in the saved-state slot.
        map.onCreate(getArguments());
        // Map setup runs only while aMap is unset, so repeated initData calls on this instance do
        // not register the listeners again.
        if (aMap == null) {
            aMap = map.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            locationStyle = new MyLocationStyle();
            aMap.setMyLocationStyle(locationStyle.myLocationType(4));
            locationStyle.myLocationType(5);
            aMap.setMyLocationStyle(locationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            // The map drives location through this fragment's activate and deactivate once
            // my-location is enabled below.
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            aMap.setOnMapTouchListener(this);
            aMap.setOnMarkerClickListener(markerClickListener);
        }
    }

    private boolean onMarkerClicked(Marker marker) {
        // Any open card is hidden first, so it only reappears when the new place info arrives.
        if (infoView.isShown()) {
            infoView.setVisibility(View.GONE);
        }
        String marker_id = marker.getTitle();
        int type = 0;
        String id = "";
        // Linear scan over all places: if several share the marker's kid the last one wins, and a
        // marker with no match leaves type at 0.
        for (int i = 0; i < placeList.size(); i++) {
            if (placeList.get(i).kid.equals(marker_id)) {
                type = placeList.get(i).type;
                id = placeList.get(i).id;
            }
        }
        // Only types above zero react, so the device's own marker and unmatched markers do
        // nothing. For example, type 3 opens the detail screen with the id, while any other
        // positive type asks the presenter for that place's info near the last fix.
        if (type > 0) {
            if (type == 3) {
                startActivity(new Intent(context, HszDetailActivity.class).putExtra("id", id));
            } else {
                ((NearbyMapPresenter) presenter).loadPlaceInfo(id, type + "", currentLatLng.latitude + "", currentLatLng.longitude + "");
            }
        }
        // Returning true marks the click as handled, so the map does not apply its own default
        // marker behaviour.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        // Stopping location after the map is destroyed releases the location client and drops the
        // map's listener.
        deactivate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    public void renderPlaceInfo(PlaceInfoBean data) {
        infoView.setVisibility(View.VISIBLE);
        Glide.with(context).load(data.info.thumb).into(vImg);
        nameTxt.setText(data.info.name);
        addressTxt.setText(data.info.address);
        // Opening hours are shown as start and end joined by a dash; for example, 9 and 18 become
        // 9-18.
        timeTxt.setText(data.info.start_time_hours + "-" + data.info.end_time_hours);
        zzTxt.setText(data.info.car_loads);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showPlaceList(PlaceListBean data) {
        placeList.clear();
        // The working list is replaced by the response's list object itself, and the own-position
        // entry is appended to it.
        placeList = data.list;
        placeList.add(myPlace);
        addMarkers(aMap, placeList);
    }

    @Override
    public void showPlaceInfo(PlaceInfoBean data) {
        placeInfo = data;
        renderPlaceInfo(data);
    }

    private void addMarkers(AMap aMap, List<PlaceBean> data) {
        // Clearing the map first keeps markers from piling up across refreshes. Each marker's
        // title carries the place's kid, so clicks can be mapped back to their place.
        aMap.clear();
        for (int i = 0; i < data.size(); i++) {
            LatLng latlng = new LatLng(data.get(i).latitude, data.get(i).longitude);
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latlng)
                    .title(data.get(i).kid)
                    .icon(BitmapDescriptorFactory.fromView(createMarkerView(data.get(i))));
            aMap.addMarker(markerOption);
        }
    }

    public View createMarkerView(PlaceBean item) {
        //加载布局资源
        View view = getLayoutInflater().inflate(R.layout.map_custom_marker_img, null);
        ImageView img_view = view.findViewById(R.id.img_view);
        // Icon by type: 1, 2 and 3 each have their own image, and type 2 switches image when
        // is_used is above zero. Type 0 gets the position marker, and any other type gets no
        // background set here.
        if (item.type == 1) {
            img_view.setBackgroundResource(R.mipmap.qs_img);
        } else if (item.type == 2) {
            if (item.is_used > 0) {
                img_view.setBackgroundResource(R.mipmap.md_img1);
            } else {
                img_view.setBackgroundResource(R.mipmap.md_img);
            }
        } else if (item.type == 3) {
            img_view.setBackgroundResource(R.mipmap.hsz_img);
        } else if (item.type == 0) {
            img_view.setBackgroundResource(R.mipmap.location_marker_img2);
        }
        return view;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //定位回调，设置相关信息
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                // The own-position entry and the last known coordinates are updated on every
                // successful fix, even while following is paused.
                myPlace = new PlaceBean("-1", aMapLocation.getLatitude(), aMapLocation.getLongitude(), 0);
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Only while following is on does a fix move the camera to zoom 18 and reload the
                // place list for these coordinates.
                if (locationEnabled) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18));
                    ((NearbyMapPresenter) presenter).loadPlaceList(currentLatLng.latitude + "", currentLatLng.longitude + "");
                }
            } else {
                // Failures are only logged with the error code and text; the previous position
                // stays in use.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private OnLocationChangedListener locationListener = null;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        // The client is built once per activation. Because the option asks for a single fix, each
        // later startLocation call yields one more fix.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置只定位一次
            locationOption.setOnceLocation(true);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // With the client gone, the resume paths below skip startLocation until the map activates
        // again.
        locationClient = null;
    }

    AMap.OnMarkerClickListener markerClickListener;
    /**
     * Whether fixes move the camera and reload places; cleared by a map touch and set again by the
     * timer, the location button or the restart event.
     */
    private boolean locationEnabled = true;
    /**
     * The last successful fix; null until the first one arrives, which the list button checks for.
     */
    LatLng currentLatLng;

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (infoView.isShown()) {
            infoView.setVisibility(View.GONE);
        }
        // Only the first touch in a pause starts a timer thread; for example, touches at 0 s and
        // 10 s start one thread, which turns following back on at 30 s.
        if (locationEnabled) {
            locationEnabled = false;
            new Thread(() -> resumeLocation()).start();
        }
    }

    /**
     * Runs on its own thread: it waits thirty seconds, then turns following back on and asks for a
     * fresh fix so the camera recentres; an interrupt only cuts the wait short.
     */
    private void resumeLocation() {
        try {
            Thread.sleep(30 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        locationEnabled = true;
        if (locationClient != null)
            locationClient.startLocation();
    }

    @OnClick(R.id.list_btn)
    public void onClick() {
        // Passes the last fix to the list screen as strings; before the first fix there is none.
        if (currentLatLng != null) {
            startActivity(new Intent(context, NearbyListActivity.class).putExtra("latitude", currentLatLng.latitude + "").putExtra("longitude", currentLatLng.longitude + ""));
        }
    }

    @OnClick({R.id.dh_btn, R.id.location_btn, R.id.tel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tel_btn:
                if (!StringUtils.isNull(placeInfo)) {
                    // ACTION_DIAL opens the dialer with the place's number filled in, rather than
                    // placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + placeInfo.info.tel));
                    startActivity(intent);
                }
                break;
            case R.id.dh_btn:
                MapNavigator.openAmapRoute(context, placeInfo.info.latitude, placeInfo.info.longitude, placeInfo.info.address);
                break;
            case R.id.location_btn:
                FileUtils.log("startLocation");
                // Resumes following at once, ending any touch pause early; the pending timer still
                // sets the flag again when it fires.
                locationEnabled = true;
                if (locationClient != null)
                    locationClient.startLocation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase event) {
        // Other event codes are ignored; this code resumes following and requests a new fix, the
        // same as the location button.
        if (event.code == EventCodes.RESTART_LOCATION) {
            locationEnabled = true;
            if (locationClient != null)
                locationClient.startLocation();
        }
    }
}
