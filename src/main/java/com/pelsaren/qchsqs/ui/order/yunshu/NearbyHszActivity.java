/*
 * Shows a map centred on the device's position with markers for nearby recycling stations, and
 * lets the user pick one. Enabling my-location in initView makes the map call activate, which
 * starts a single high-accuracy fix. Each fix in onLocationChanged stores currentLatLng, moves the
 * camera and asks HszPresenter for nearby stations, which come back through showRecycleList as
 * markers. Tapping a marker asks the presenter for that station's details, which showRecycleInfo
 * shows in the info card; its buttons dial, navigate or post the station as chosen. A map touch
 * starts a one-minute wait, after which another single fix is started.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelsaren.qchsqs.bean.HszBean;
import com.pelsaren.qchsqs.bean.HszListBean;
import com.pelsaren.qchsqs.ui.fragment.nearby.NearbyListActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.util.MapNavigator;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NearbyHszActivity extends BaseActivity implements AMapLocationListener, AMap.OnMapTouchListener,
        LocationSource,HszView {





    @BindView(R.id.map)
    MapView map;
    /**
     * Set once from the MapView in initView; every later map call goes through it.
     */
    private AMap aMap;

    /**
     * Created in activate and released and set to null in deactivate, so a null value means
     * location updates are off.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Callback handed in by the map through activate; passing a fix to it draws the location dot.
     * It is null while deactivated, which makes onLocationChanged ignore fixes.
     */
    private OnLocationChangedListener onLocationChangedListener = null;

    /**
     * Gate for enableLocationLater: true means no delay thread is pending, so a touch may start
     * one; it stays false for the minute that thread sleeps.
     */
    private boolean locateEnabled = true;

    MyLocationStyle locationStyle;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_hsz;
    }

    @BindView(R.id.list_btn)
    SuperTextView listBtn;
    @BindView(R.id.v_img)
    RoundedImageView vImg;
    @BindView(R.id.distance_txt)
    TextView distanceTxt;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.tel_txt)
    TextView telTxt;
    @BindView(R.id.tel_btn)
    ImageView telBtn;
    @BindView(R.id.dh_btn)
    ImageView dhBtn;
    @BindView(R.id.info_view)
    FrameLayout infoView;

    /**
     * Details of the station whose marker was last tapped; null until the first showRecycleInfo,
     * and read by the info card buttons.
     */
    private HszBean hszBean;
    private List<HszListBean.listEntity> hszList;
    @BindView(R.id.top_view)
    LinearLayout topView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("附近的回收站");
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        hszList = new ArrayList<>();
        map.onCreate(savedInstanceState);//在activity执行onCreate时执行MapView.onCreate(savedInstanceState)，创建地图
        if (aMap == null) {
            aMap = map.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            locationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            // The style is applied here and again below; the second setMyLocationStyle call
            // carries the icon, transparent circle, anchor and final type to the map.
            aMap.setMyLocationStyle(locationStyle.myLocationType(4));
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_img));
            //以下方法设置为透明可以隐藏定位点周围光圈
            locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            // Anchor is given as fractions of the icon: horizontally centred, with the point 57.6%
            // down the icon placed on the position.
            locationStyle.anchor(0.5f,0.576f);
            locationStyle.myLocationType(5);
            aMap.setMyLocationStyle(locationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
            // With this activity as the location source, the map calls activate when my-location
            // is enabled on the next line and deactivate when it is turned off.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
            aMap.setOnMapTouchListener(this);
            aMap.setOnMarkerClickListener(markerClickListener);
        }
    }
    /**
     * Wraps onMarkerClick as the AMap listener registered in initView.
     */
    AMap.OnMarkerClickListener markerClickListener=marker -> onMarkerClick(marker);
    /**
     * Closes any open info card, then requests details for the tapped station, using the id stored
     * as the marker title in addMarkers and the last fix as the origin. Returning true marks the
     * click as handled, so the map skips its own marker-click behaviour.
     */
    private boolean onMarkerClick(Marker marker){
        if(infoView.isShown()){
            infoView.setVisibility(View.GONE);
        }
        String id=marker.getTitle();
        ((HszPresenter) presenter).loadRecycleInfo(id,""+currentLatLng.latitude,""+currentLatLng.longitude);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the state on to the MapView so it can restore itself in its onCreate.
        map.onSaveInstanceState(outState);
    }
    /**
     * Fills in and reveals the info card; Glide loads the image into vImg asynchronously.
     */
    public void showHszDetail(HszBean data){
        infoView.setVisibility(View.VISIBLE);
        Glide.with(activity).load(data.thumb_url).into(vImg);
        nameTxt.setText(data.name);
        addressTxt.setText(data.address);
        distanceTxt.setText(data.distance);
        telTxt.setText(data.tel);

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showRecycleList(HszListBean data) {
        // Replaces the previous list rather than merging into it.
        hszList=data.list;
        addMarkers(aMap,hszList);
    }

    @Override
    public void showRecycleInfo(HszBean data) {
        // Kept so the card buttons act on this station once the card is shown.
        hszBean=data;
        showHszDetail(hszBean);
    }

    private void addMarkers(AMap aMap,List<HszListBean.listEntity> hszList){
        // Removes the previous markers so a repeated fix does not stack duplicates. Each entry
        // then gets one marker titled with its id, which onMarkerClick reads back.
        aMap.clear();
        for(int i=0;i<hszList.size();i++) {
            LatLng latLng = new LatLng(hszList.get(i).latitude,hszList.get(i).longitude);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.title(hszList.get(i).id);
            markerOption.icon(BitmapDescriptorFactory.fromView(createMarkerView(hszList.get(i))));
            aMap.addMarker(markerOption);

        }
    }
    public View createMarkerView(HszListBean.listEntity item){
        // Inflated fresh for each marker with no parent; BitmapDescriptorFactory.fromView renders
        // it into the marker's bitmap.
        View view=getLayoutInflater().inflate(R.layout.map_custom_marker_img,null);
        ImageView imgView=view.findViewById(R.id.img_view);
        imgView.setBackgroundResource(R.mipmap.hsz_img);

        return view;

    }
    /**
     * Last successful fix; null until the first one, then read by marker clicks and the list
     * button.
     */
    LatLng currentLatLng;
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored while deactivated, that is, while the listener is null.
        if (onLocationChangedListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                onLocationChangedListener.onLocationChanged(amapLocation);//显示系统蓝点
                currentLatLng=new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                // Each successful fix recentres the camera at zoom level 15 and reloads the
                // stations around the new position. So a fix after the one-minute pause also jumps
                // the view back to the user.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng,15));

                FileUtils.log("1111");
                ((HszPresenter) presenter).loadNearbyRecycle(""+currentLatLng.latitude,""+currentLatLng.longitude);

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        onLocationChangedListener = listener;
        // The client is built only once per activation, so a repeated activate call only replaces
        // the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(activity);
            locationOption = new AMapLocationClientOption();
// 设置定位监听
            locationClient.setLocationListener(this);
// 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
// 设置定位参数
            locationOption.setOnceLocation(true);
            // Single-shot mode: startLocation yields one fix and stops, so later fixes come only
            // from enableLocationLater calling startLocation again.
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Nulling the listener first turns any late fix into a no-op. The client is then destroyed
        // and dropped so that activate can build a new one.
        onLocationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees the map and the location client when the activity ends. The pending
        // delay thread then finds the client null and does not restart.
        map.onDestroy();
        deactivate();
    }


    @Override
    public void onTouch(MotionEvent motionEvent) {

        // Any touch on the map closes the info card.
        if(infoView.isShown()){
            infoView.setVisibility(View.GONE);
        }
        // Only the first touch starts a delay thread; touches during the minute it sleeps do
        // nothing more.
        if (locateEnabled) {
            locateEnabled = false;
            new Thread(() -> enableLocationLater()).start();
        }
    }

    // After a map touch, wait a minute before locating again
    private void enableLocationLater() {
        try {
            // 1000 * 60 ms = 60 000 ms, one minute, spent on a background thread so the UI is not
            // blocked.
            Thread.sleep(1000 * 60);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reopens the gate for the next touch, then starts one more single fix if the client still
        // exists.
        locateEnabled = true;
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @OnClick(R.id.list_btn)
    public void onClick() {
        // Coordinates are passed as strings under "latitude" and "longitude"; before the first
        // fix there are none.
        if (currentLatLng != null) {
            startActivity(new Intent(activity,NearbyListActivity.class)
                    .putExtra("latitude",""+currentLatLng.latitude)
                    .putExtra("longitude",""+currentLatLng.longitude)
            );
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public HszPresenter createPresenter() {
        return new HszPresenter();
    }

    @OnClick({R.id.choose_btn, R.id.dh_btn, R.id.tel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tel_btn:
               // Dials only once station details have been loaded.
               if(!StringUtils.isEmpty(hszBean)){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    Uri data = Uri.parse("tel:" + hszBean.tel);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.dh_btn:
                // Coordinates arrive as strings in HszBean and are parsed here; Double.parseDouble
                // throws NumberFormatException on a non-numeric value.
                MapNavigator.openAmapRoute(activity,
                        Double.parseDouble(hszBean.latitude),
                        Double.parseDouble(hszBean.longitude), hszBean.address);
                break;
            case R.id.choose_btn:
                // Sends the current station to subscribers under RECYCLE_STATION_CHOSEN, then
                // closes this screen.
                EventBus.getDefault().post(new MessageEventBase<>(EventCodes.RECYCLE_STATION_CHOSEN,hszBean));
                finish();
                break;
        }
    }
}
