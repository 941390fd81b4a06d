/*
 * Lets the user pick an address on an AMap map and returns it to the caller over EventBus.
 * initView sets up the map, and initData asks for location permission and wires up the list and
 * the search box. A successful location fix, or a successful reverse geocode of where the camera
 * stopped, sets selectedAddress, the label and the marker. A keyword search runs a POI query, then
 * reverse-geocodes each hit and adds a list row for each lookup that succeeds. Tapping a row
 * centres the camera on it, confirm posts selectedAddress under EventCodes.CHOOSE_ADDRESS and
 * closes, and cancel just closes.
 */
package com.pelsaren.qchsqs.ui.map;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.ChooseAddressBean;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.FileUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own camera-change, geocode and POI-search listener, so the map and search
 * objects set up in initMap and onClick call back into the methods below.
 */
public class ChooseAddressMapActivity extends BaseActivity implements
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        ChooseAddressMapView, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.address_recyclerView)
    RecyclerView addressRecyclerView;
    @BindView(R.id.datas_view)
    LinearLayout datasView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confirm_btn)
    SuperTextView confirmBtn;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    /**
     * Taken from the MapView once in initMap and null before that, so initView must run before any
     * map call.
     */
    private AMap aMap;
    /**
     * Reverse geocoder for camera stops, whose answers come to this activity's
     * onRegeocodeSearched; onPoiSearched makes separate geocoders with their own listeners
     * instead.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * At most one marker exists, because showMarker removes this one before it adds the next.
     */
    private Marker marker;
    /**
     * Last address text shown in locationTxt, taken from a location fix or a camera-stop lookup.
     */
    private String currentAddress;
    /**
     * Centre where the camera last stopped; onRegeocodeSearched reads it when the reply arrives to
     * get the new selection's coordinates.
     */
    private LatLng cameraTarget;
    private LatLonPoint locationPoint;
    /**
     * Latest accepted POI result; each per-POI geocode callback compares against it and drops
     * answers that belong to an earlier search.
     */
    private PoiResult poiResult;
    /**
     * The adapter's backing list, created in initData; every POI search clears it and then refills
     * it or leaves it empty.
     */
    private List<ChooseAddressBean> addressList;
    /**
     * The value confirm posts; it stays null until a location fix or a camera-stop lookup
     * succeeds.
     */
    private ChooseAddressBean selectedAddress;
    @BindView(R.id.search_btn)
    SuperTextView searchBtn;
    @BindView(R.id.location_txt)
    TextView locationTxt;

    private AddressAdapter addressAdapter;

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    AMapLocationListener locationListener = this::onLocationChanged;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Both location permissions are requested together, and the subscriber below gets true only if
     * all of them are granted.
     */
    protected String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Page number sent with each POI query; nothing in this class changes it from 0.
     */
    private int pageIndex = 0;
    /**
     * 所在城市
     */
    private String cityName = "";

    /**
     * Only the value 1 makes a POI search put selectedAddress at the head of the list; it starts
     * at 0.
     */
    private int searchType = 0;

    /**
     * POI类型编码
     */
    private String poiTypeCodes = "120201|120302|141400|141200|170100|060101|050101|110101|150500";


    @Override
    public BasePresenter createPresenter() {
        // Gives the base class a new presenter through newPresenter.
        return newPresenter();
    }

    public ChooseAddressMapPresenter newPresenter() {
        return new ChooseAddressMapPresenter();
    }


    @Override
    public void initImmersionBar(boolean isOnKeyBoardDisplay) {
        // Always passes false to the base class, whatever keyboard state the caller reports.
        super.initImmersionBar(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The MapView gets its lifecycle onCreate call before initMap reads its map.
        map.onCreate(savedInstanceState);
        // Pads topView below the status bar and switches the status bar to dark icons.
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        initMap();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Location starts only when the permission answer is true; otherwise onPermissionResult
        // shows a toast.
        new RxPermissions(activity).request(permissions).subscribe((Consumer<Boolean>) aBoolean -> {
            onPermissionResult(aBoolean);
        });
        addressList = new ArrayList<>();
        // The adapter is handed this same list object, so later clear and add calls change what it
        // shows once it is notified.
        addressAdapter = new AddressAdapter(R.layout.item_choose_address_list, addressList);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        addressRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shows the search button. Emptying the box hides the button, closes the
                // keyboard and runs location again, which brings the map back to the user's
                // position.
                if (editable.length() > 0) {
                    searchBtn.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setVisibility(View.GONE);
                    hideKeyboard();
                    startLocation();
                }
            }
        });

    }

    private void onPermissionResult(Boolean granted) {
        // A denial only shows a toast, so no location client is created and the map stays where it
        // is.
        if (granted == false) {
            showToast("无法获取权限，请在设置中授权");
        } else {
            startLocation();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every flag first so that exactly one row is marked chosen after the tap.
        for (ChooseAddressBean bean : addressList) {
            bean.is_choose = false;
        }
        // position comes from the adapter, which shows this same list, so it is a valid index into
        // it.
        addressList.get(position).is_choose = true;
        // 刷新recycleView
        addressAdapter.setNewInstance(addressList);
        addressAdapter.notifyDataSetChanged();
        LatLng target = new LatLng(addressList.get(position).latitude, addressList.get(position).longitude);
        // Zoom 15, the same level a searchType 1 search uses, and one step wider than a location
        // fix.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15));
    }

    @OnClick({R.id.cancel_btn, R.id.confirm_btn, R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.confirm_btn:
                // selectedAddress is posted as it stands, which is null if neither a fix nor a
                // camera lookup has succeeded yet.
                EventBus.getDefault().post(new MessageEventBase<ChooseAddressBean>(EventCodes.CHOOSE_ADDRESS, selectedAddress));
                finish();
                break;
            case R.id.location_btn:
                startLocation();
                break;
            case R.id.search_btn:
                // 按关键字搜索POI，结果由onPoiSearched列出
                hideKeyboard();
                // The query text is trimmed, and the type codes and cityName narrow the search;
                // results arrive in onPoiSearched on this activity.
                PoiSearch.Query query = new PoiSearch.Query(searchEdit.getText().toString().trim(), poiTypeCodes, cityName);
                query.setPageNum(pageIndex);
                PoiSearch poiSearch = new PoiSearch(activity, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
                break;
        }
    }


    /**
     * 开始定位
     */
    public void startLocation() {
        // A client from an earlier call is let go before the new one starts.
        destroyLocationClient();
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        this.locationOption = new AMapLocationClientOption();
        //不允许模拟位置
        locationOption.setMockEnable(false);
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        // The client is started here with only mock and purpose set; the settings below are then
        // applied and the client is started once more.
        if (locationClient != null) {
            locationClient.setLocationOption(locationOption);
            // 先停止再启动定位
            locationClient.stopLocation();
            locationClient.startLocation();
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address text is requested because onLocationChanged shows it in the label and stores it
        // in the selection.
        locationOption.setNeedAddress(true);
        //只定位一次
        locationOption.setOnceLocation(true);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        //启动定位
        locationClient.startLocation();
    }

    /**
     * A null or failed fix clears cityName and shows a toast. Otherwise the marker, label and
     * selection move to the fix, and the camera zooms to level 16.
     */
    private void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 counts as a valid fix.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locationPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            showMarker(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), "");
            currentAddress = aMapLocation.getAddress();
            locationTxt.setText("当前位置：" + aMapLocation.getAddress());
            // The fourth field is left empty and the row is not marked chosen; this is what
            // confirm posts until a camera lookup replaces it.
            selectedAddress = new ChooseAddressBean(aMapLocation.getAddress(), aMapLocation.getCity(), aMapLocation.getDistrict(), "", aMapLocation.getLatitude(), aMapLocation.getLongitude(), false);
            // Zoom 16, one step closer than the 15 used for row taps and searches.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 16));
        } else {
            cityName = "";
            showToast("获取定位数据失败,请检查您的GPS定位权限");
        }
    }

    private void destroyLocationClient() {
        // The null check makes repeat calls harmless, since both startLocation and onDestroy call
        // this.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            // The option is dropped together with the client, so startLocation always builds a new
            // pair.
            locationOption = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        // Releases the location client along with the map, so no client outlives the activity.
        destroyLocationClient();
    }

    private void initMap() {
        // The null guard makes a repeat call do nothing and keeps the listeners from being
        // registered twice.
        if (aMap == null) {
            aMap = map.getMap();
            FileUtils.log(aMap);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // This geocoder's replies go to onRegeocodeSearched below, which reverseGeocode relies
            // on.
            geocodeSearch = new GeocodeSearch(this);
            aMap.setOnCameraChangeListener(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
    }

    private void showMarker(LatLng latLng, String snippet) {
        // Removes the old marker so the map only ever shows one.
        if (marker != null) {
            marker.remove();
        }
        WindowManager wm = this.getWindowManager();

        // The marker is pinned to a screen pixel. For example, a 1080 by 1920 display gives x =
        // 540 and y = 960 - 80 = 880, which is 80 px above the centre.
        int windowWidth = wm.getDefaultDisplay().getWidth() / 2; //屏幕宽度的一半
        int windowHight = wm.getDefaultDisplay().getHeight() / 2 - 80; //屏幕高度的一半减80

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions = markerOptions.draggable(true);
        // Anchor 0.5, 0.7 sets the marker's point at the horizontal middle of the icon and 70% of
        // the way down it.
        markerOptions = markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_marker_img1))).anchor(0.5f, 0.7f);
        marker = aMap.addMarker(markerOptions);
        marker.setPosition(latLng);
        marker.setSnippet(snippet);
        //设置到屏幕的中心
        marker.setPositionByPixels(windowWidth, windowHight);
        map.invalidate();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only result code 1000 with a non-null result and query is used; every other outcome
        // simply empties the list.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                hideLoading();
                // Stored before the lookups start, so the callbacks below can tell whether a newer
                // search has replaced this one.
                this.poiResult = poiResult;
                List<PoiItem> poiItems = poiResult.getPois();// 取得poiitem数据
                List<SuggestionCity> suggestionCities = poiResult
                        .getSearchSuggestionCitys();
                if (poiItems != null && poiItems.size() > 0) {
                    // The list is cleared and rows are only added as geocode replies arrive, so it
                    // stays empty until the first successful reply.
                    addressList.clear();
                    if (searchType == 1) {
                        // selectedAddress is read here without a null check, so this branch needs
                        // a selection to exist.
                        LatLng target = new LatLng(selectedAddress.latitude, selectedAddress.longitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15));
                        addressList.add(selectedAddress);
                    }
                    for (int i = 0; i < poiItems.size(); i++) {
                        double longitude = poiItems.get(i).getLatLonPoint().getLongitude();
                        double latitude = poiItems.get(i).getLatLonPoint().getLatitude();
                        // The item's toString text is both appended to the row name and stored as
                        // the row's fourth field.
                        String poiInfo = poiItems.get(i).toString();
                        // Each POI gets its own geocoder, and its callback reads the coordinates
                        // and poiInfo captured from this loop pass.
                        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }

                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                                // A failed lookup adds no row, nor does one from an earlier search.
                                if (rCode != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null
                                        || ChooseAddressMapActivity.this.poiResult != poiResult) {
                                    return;
                                }
                                String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                                addressList.add(new ChooseAddressBean(
                                        regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber() + poiInfo,
                                        regeocodeResult.getRegeocodeAddress().getCity(),
                                        regeocodeResult.getRegeocodeAddress().getDistrict(),
                                        poiInfo,
                                        latitude,
                                        longitude,
                                        false));
                                // 刷新recycleView
                                addressAdapter.setNewInstance(addressList);
                                // The adapter is refreshed after every added row, so rows show up
                                // one at a time in the order the replies arrive.
                                addressAdapter.notifyDataSetChanged();
                                FileUtils.log("222222----" + addressList);
                            }
                        });
                        LatLonPoint latLonPoint = new LatLonPoint(poiItems.get(i).getLatLonPoint().getLatitude(), poiItems.get(i).getLatLonPoint().getLongitude());
                        // Search radius 200 here, wider than the 50 used for camera stops.
                        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
                    }
                } else if (suggestionCities != null
                        && suggestionCities.size() > 0) {
                    // Suggested cities are not shown; the list is emptied just as it is when
                    // nothing is found.
                    addressList.clear();
                    // 刷新recycleView
                    addressAdapter.setNewInstance(addressList);
                    addressAdapter.notifyDataSetChanged();
                } else {
                    addressList.clear();
                    // 刷新recycleView
                    addressAdapter.setNewInstance(addressList);
                    addressAdapter.notifyDataSetChanged();
                }
            } else {
                addressList.clear();
                // 刷新recycleView
                addressAdapter.setNewInstance(addressList);
                addressAdapter.notifyDataSetChanged();
            }
        } else {
            addressList.clear();
            // 刷新recycleView
            addressAdapter.setNewInstance(addressList);
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Stored so that onRegeocodeSearched can use these coordinates when the address comes
        // back.
        cameraTarget = cameraPosition.target;
        reverseGeocode(cameraTarget);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only code 1000 with a non-null formatted address updates anything; any other reply
        // leaves the previous selection, label and marker as they were.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                currentAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // The coordinates come from cameraTarget as it is when the reply arrives, and the
                // row is not marked chosen.
                selectedAddress = new ChooseAddressBean(
                        currentAddress,
                        regeocodeResult.getRegeocodeAddress().getCity(),
                        regeocodeResult.getRegeocodeAddress().getDistrict(),
                        "",
                        cameraTarget.latitude,
                        cameraTarget.longitude, false);
                locationTxt.setText("当前位置：" + currentAddress);
                // Redraws the single marker at the point where the camera stopped.
                showMarker(cameraTarget, "");
            }
        }
    }

    private void reverseGeocode(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Radius 50 with AMap coordinates; the reply arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

    }

    /**
     * Each row shows p_name, and r_view is shown only on the row flagged as chosen.
     */
    public class AddressAdapter extends BaseQuickAdapter<ChooseAddressBean, BaseViewHolder> {
        public AddressAdapter(int layoutResId, List<ChooseAddressBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseAddressBean item) {
            helper.setText(R.id.txt_view, item.p_name);
            // 设置选中布局
            if (item.is_choose) {
                // setGone(false) makes the view visible, and true hides it.
                helper.setGone(R.id.r_view, false);
            } else {
                helper.setGone(R.id.r_view, true);
            }
        }
    }


}
