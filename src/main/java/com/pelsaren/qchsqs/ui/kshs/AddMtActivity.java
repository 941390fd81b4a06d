/*
 * Collects and submits one of three registration forms, chosen by the "type" intent extra: 1 for a
 * recycler with tags, 2 for a shop with an SMS code and a storefront photo, 3 for a station with a
 * photo. initView shapes the form for the type, and initData asks for location permission. A grant
 * starts an AMap fix that fills the coordinates, city, district and address, and a later map pick
 * arriving over EventBus overwrites them. A picked photo is compressed and uploaded through the
 * presenter, and the returned file value is kept for submit. Submit checks the fields in order and
 * hands them to RecyclePresenter, whose RecycleView callbacks show errors, start the code
 * countdown, fill the tags or close the screen.
 */
package com.pelsaren.qchsqs.ui.kshs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CateBean;
import com.pelsaren.qchsqs.bean.ChooseAddressBean;
import com.pelsaren.qchsqs.bean.TagsBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.ui.map.ChooseAddressMapActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.util.GlideImageEngine;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.CountDownHelper;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.PhoneUtil;
import com.cyrorel.exclusive.utils.StringUtils;
import com.cyrorel.exclusive.view.ImagePickDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled

/**
 * 添加门店、回收站或专职回收员
 */
public class AddMtActivity extends BaseActivity implements RecycleView{

    /**
     * The views below are looked up by id and assigned by AddMtActivity_ViewBinding, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.md_name_edit)
    EditText mdNameEdit;
    @BindView(R.id.md_name_view)
    LinearLayout mdNameView;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    /**
     * Clicking this card opens the map picker, the same as clicking addressTxt.
     */
    @BindView(R.id.r_view)
    ShadowLayout rView;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    /**
     * Editable street line whose trimmed text is the address sent on submit, so edits made after a
     * fix or a map pick are kept.
     */
    @BindView(R.id.address_txt1)
    EditText addressTxt1;
    @BindView(R.id.id_card_front_add_btn)
    ImageView idCardFrontAddBtn;
    @BindView(R.id.id_card_front_img_view)
    ImageView idCardFrontImgView;
    @BindView(R.id.id_card_front_cancel_btn)
    ImageView idCardFrontCancelBtn;
    @BindView(R.id.mt_view)
    LinearLayout mtView;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.bq_view)
    LinearLayout bqView;
    @BindView(R.id.tags_rv)
    RecyclerView tagsRv;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    /**
     * Also the view CountDownHelper draws its countdown on.
     */
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.code_view)
    LinearLayout codeView;
    /**
     * Defaults to 0 when the extra is missing; only 1, 2 and 3 change the layout, so for any other
     * value the submit button does nothing.
     */
    private int type = 0;
    ////////////////////////////////////相关配置
    private AddMtActivity.TagAdapter tagAdapter;
    /**
     * Created only in the type 1 branch of initView; showTags and onTagItemClick both use it, so
     * they rely on the screen being in type 1.
     */
    private List<CateBean> tags ;
    /**
     * Built in initData and started only when a code has been sent; onDestroy cancels it.
     */
    private CountDownHelper countDownHelper;
    //图片选择对话框
    private ImagePickDialog imageDialog;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    AMapLocationListener locationListener = this::onLocationReceived;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    //获取到的定位数据
    private AMapLocation location = null;
    //已选中的图片
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * File value returned by the last upload; empty means no photo, which blocks submit for types
     * 2 and 3, and the cancel button empties it again.
     */
    private String uploadedFile = "";
    /**
     * The checked tags' names joined by commas; the first tag is checked when tags arrive. Submit
     * for type 1 refuses an empty value.
     */
    private String tagName = "";
    /**
     * Coordinates are kept as strings. An empty latitude is how submit tells that there is no
     * location yet, and latitude and longitude are always set or cleared together.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * City and district are set by a fix or a map pick but left unchanged by a failed fix.
     */
    private String district = "";
    private String city = "";
    /**
     * Both location permissions go into one RxPermissions request, which emits a single result
     * that is true only if all of them are granted.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Every call on the presenter in this class casts it to RecyclePresenter, so newPresenter must
     * keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public RecyclePresenter newPresenter() {
        return new RecyclePresenter();
    }

    /**
     * Shows the name field and photo section for types 2 and 3, the code entry only for 2, and the
     * tag grid only for 1. For type 1 the tags are requested and the list, adapter and
     * three-column grid are set up.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        bottomBtn.setText("确认添加");
        // When the extra is missing the type is 0, which matches no branch below and leaves the
        // layout's default visibility.
        type = getIntent().getIntExtra("type",0);
        if(type == 2){
            titleTxt.setText("新增门店");
            mdNameView.setVisibility(View.VISIBLE);
            mtView.setVisibility(View.VISIBLE);
            mtView.setVisibility(View.VISIBLE);
            bqView.setVisibility(View.GONE);
            codeView.setVisibility(View.VISIBLE);
        }else if(type == 3){
            titleTxt.setText("新增回收站");
            mdNameView.setVisibility(View.VISIBLE);
            mtView.setVisibility(View.VISIBLE);
            codeView.setVisibility(View.GONE);
            bqView.setVisibility(View.GONE);
        }else if(type == 1){
            titleTxt.setText("新增专职回收员");
            mdNameView.setVisibility(View.GONE);
            mtView.setVisibility(View.GONE);
            codeView.setVisibility(View.GONE);
            bqView.setVisibility(View.VISIBLE);
            ((RecyclePresenter) presenter).loadTags();
            //初始化标签的数据集
            tags = new ArrayList<>();
            //创建适配器
            tagAdapter = new AddMtActivity.TagAdapter(R.layout.item_tag, tags);
            //设置三列网格布局管理器
            tagsRv.setLayoutManager(new GridLayoutManager(activity, 3));
            //绑定适配器
            tagsRv.setAdapter(tagAdapter);
            //标签点击事件
            tagAdapter.setOnItemClickListener((adapter, view, position) -> onTagItemClick(adapter,view,position));
        }
    }

    /**
     * Flips is_checked on the tapped tag, then rebuilds tagName from all checked tags in list
     * order.
     */
    private void onTagItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(tags.get(position).is_checked > 0){
            tags.get(position).is_checked = 0;
        }else{
            tags.get(position).is_checked = 1;
        }
        tagName = "";
        // With tags A, B and C where A and C are checked, the result is "A,C". When every tag is
        // unchecked it stays empty, so a type 1 submit stops at the tag check.
        for (CateBean tag : tags) if (tag.is_checked > 0) tagName += (tagName.isEmpty() ? "" : ",") + tag.name;
        // The same list goes back to the adapter, and a full redraw recolors each chip from its
        // is_checked.
        tagAdapter.setNewInstance(tags);
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // 60000 ms in total with 1000 ms steps: a one-minute countdown that ticks every second on
        // the code button.
        countDownHelper = new CountDownHelper(getCodeBtn, 1000 * 60, 1000);
        //申请权限
        new RxPermissions(activity).request(permissions).subscribe(granted -> handlePermissionResult(granted));
        //弹窗初始化
        imageDialog = new ImagePickDialog(this);
        // The album and camera choices both close the dialog and open the same picker, and the
        // camera option lives inside that picker.
        imageDialog.setOnAlbumClickListener(v -> onPhotoAlbumClick(v));
        imageDialog.setOnCameraClickListener(v -> onCameraClick(v));
    }

    /**
     * If permission is denied, no location client is created and the coordinates stay empty. Every
     * submit branch then stops at its location check until a map pick sets them.
     */
    private void handlePermissionResult(Boolean granted) {
        // A denial only shows a toast; startLocation runs only when the permission is granted.
        if (!granted) showToast("无法获取权限，请在设置中授权");
        else startLocation();
    }

    private void onPhotoAlbumClick(View view) {
        imageDialog.dismiss();
        openPictureSelector();
    }

    private void onCameraClick(View view) {
        imageDialog.dismiss();
        openPictureSelector();
    }

    @Override
    protected void loadData() {

    }

    /**
     * 选择图片
     */
    public void openPictureSelector(){
        // Single image, camera allowed, compressed. The request code must match the check in
        // onActivityResult. Passing selectedMedia preselects the previous pick.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideImageEngine.getInstance())
                .isPreviewImage(true)
                .isWeChatStyle(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .selectionData(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Runs once the code request succeeds: the countdown starts here and the returned message is
     * shown.
     */
    @Override
    public void onShopCodeSent(String data) {
        countDownHelper.start();
        showToast(data);
    }

    /**
     * Posts ADD_SUCCESS with empty data to EventBus subscribers, then closes this screen.
     */
    @Override
    public void onSubmitSuccess(String success) {
        showToast(success);
        //刷新
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.ADD_SUCCESS,""));
        finish();
    }

    /**
     * Appends one CateBean built with false for each received tag name to the list the adapter
     * already holds. An empty tag_arr leaves both the list and tagName unchanged.
     */
    @Override
    public void showTags(TagsBean data) {
        if(data.tag_arr.size() > 0){
            for (int i = 0; i < data.tag_arr.size(); i++) {
                tags.add(new CateBean(data.tag_arr.get(i),false));
            }
            // The first tag is checked and its name becomes tagName, so a submit works without a
            // tap.
            tags.get(0).is_checked = 1;
            tagName = tags.get(0).name;
            tagAdapter.setNewInstance(tags);
            tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the returned file value for submit, then shows data.url in the preview and the cancel
     * button in place of the add button.
     */
    @Override
    public void showUploadedImage(UploadImgBean data) {
        uploadedFile = data.file;
        idCardFrontImgView.setVisibility(View.VISIBLE);
        idCardFrontCancelBtn.setVisibility(View.VISIBLE);
        idCardFrontAddBtn.setVisibility(View.GONE);
        Glide.with(activity).load(data.url).into(idCardFrontImgView);
    }

    /**
     * 初始化定位
     * AMapLocationClientOption对象
     * 并设置参数
     * 启动定位
     */
    public void startLocation() {
        // The loading indicator shown here is hidden by onLocationReceived whether the fix
        // succeeds or fails.
        showLoading();
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // The first start below uses only the mock and purpose settings, and the listener is
        // already attached.
        locationOption = new AMapLocationClientOption();
        locationOption.setMockEnable(false);//是否允许模拟
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        if(locationClient != null)
        {
            locationClient.setLocationOption(locationOption);
            locationClient.stopLocation();
            locationClient.startLocation();
        }
        // These options are set after that first start and take effect through the
        // setLocationOption and startLocation calls at the end: high accuracy, address fields, a
        // single fix and no cache.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置高精确模式
        locationOption.setNeedAddress(true);//地址
        locationOption.setOnceLocation(true);//是否设置成单一定位
        locationOption.setLocationCacheEnable(false);//禁止缓存
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * A null or failed result clears location and the coordinates, so submit refuses until a retry
     * or a map pick. A fix writes city plus district to the first address view and street, number
     * and POI name to the editable second one.
     */
    private void onLocationReceived(AMapLocation aMapLocation) {
        // An AMap error code of 0 means success; a null result or any other code goes to the else
        // branch.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            hideLoading();
            this.location = aMapLocation;
            // Adding "" turns each double into its decimal text, for example 31.2 becomes "31.2".
            latitude = this.location.getLatitude() + "";
            longitude = this.location.getLongitude() + "";
            city = aMapLocation.getCity();
            district = aMapLocation.getDistrict();
            addressTxt.setText(aMapLocation.getCity() + aMapLocation.getDistrict());
            addressTxt1.setText(aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getPoiName());
        } else {
            this.location = null;
            latitude = "";
            longitude = "";
            addressTxt.setText("定位失败,请重试");
            hideLoading();
        }
    }

    /**
     * 销毁定位
     */
    private void releaseLocation() {
        // Nulling the fields after onDestroy makes a repeated call do nothing.
        if (locationClient != null)
        {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseLocation();
        // Assumes initData has run, since that is where countDownHelper is created.
        countDownHelper.cancel();
    }

    /**
     * Handles only a successful result for the picker's request code. The first item's compressed
     * path, when not empty, is logged and uploaded, and the reply arrives in showUploadedImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == PictureConfig.CHOOSE_REQUEST){
                // Replacing selectedMedia makes the next picker open with this image already
                // selected.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if(!selectedMedia.get(0).getCompressPath().equals("")){
                    FileUtils.log("----------"+selectedMedia.get(0).getCompressPath());
                    ((RecyclePresenter) presenter).uploadImage(selectedMedia.get(0).getCompressPath());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_md_or_hsy;
    }

    /**
     * One handler serves six views, and clicks reach it through the binding class's debouncing
     * listeners.
     */
    @OnClick({R.id.bottom_btn, R.id.get_code_btn,R.id.id_card_front_add_btn,R.id.id_card_front_cancel_btn,R.id.address_txt,R.id.r_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_btn://发送验证码
                // The trimmed number must pass PhoneUtil before a code is requested; otherwise
                // only a toast is shown and the countdown does not start.
                String tel = telEdit.getText().toString().trim();
                if(PhoneUtil.isMobileNumber(tel)){
                    ((RecyclePresenter) presenter).sendShopCode(tel);
                }else{
                    showToast("请输入正确的手机号码");
                }
                break;
            // Each type checks its fields in the order written and stops at the first failure with
            // a toast. Type 1 sends tags through submitRecycler. Types 2 and 3 send the name and
            // photo file through submitRecycle, with the SMS code only for 2 and an empty code for
            // 3.
            case R.id.bottom_btn://提交
                if(type==1){
                    if(StringUtils.isEmpty(nameEdit.getText().toString().trim())){
                        showToast("请输入联系人姓名");
                        return;
                    }
                    if(StringUtils.isEmpty(telEdit.getText().toString().trim())){
                        showToast("请输入联系电话");
                        return;
                    }
                    // Latitude alone stands for having a location, because it and longitude are
                    // always set or cleared together.
                    if(StringUtils.isEmpty(latitude)){
                        showToast("获取定位数据失败，请重试...");
                        return;
                    }
                    if(StringUtils.isEmpty(tagName)){
                        showToast("请选择用户标签");
                        return;
                    }
                    ((RecyclePresenter) presenter).submitRecycler(nameEdit.getText().toString().trim(),telEdit.getText().toString().trim(),
                            city,district,addressTxt1.getText().toString().trim(),latitude,longitude,tagName);
                }else if(type==2){
                    if(StringUtils.isEmpty(mdNameEdit.getText().toString().trim())){
                        showToast("请输入门店名称");
                        return;
                    }
                    if(StringUtils.isEmpty(nameEdit.getText().toString().trim())){
                        showToast("请输入联系人姓名");
                        return;
                    }
                    if(StringUtils.isEmpty(telEdit.getText().toString().trim())){
                        showToast("请输入联系电话");
                        return;
                    }
                    if(StringUtils.isEmpty(codeEdit.getText().toString().trim())){
                        showToast("请输入验证码");
                        return;
                    }
                    if(StringUtils.isEmpty(latitude)){
                        showToast("获取定位数据失败，请重试...");
                        return;
                    }
                    if(StringUtils.isEmpty(uploadedFile)){
                        showToast("请上传门头照片");
                        return;
                    }
                    ((RecyclePresenter) presenter).submitRecycle(type,mdNameEdit.getText().toString().trim(),
                            nameEdit.getText().toString().trim(),telEdit.getText().toString().trim(),
                            city,district,addressTxt1.getText().toString().trim(),
                            latitude,longitude,uploadedFile,codeEdit.getText().toString().trim());
                }else if(type==3){
                    if(StringUtils.isEmpty(mdNameEdit.getText().toString().trim())){
                        showToast("请输入门店名称");
                        return;
                    }
                    if(StringUtils.isEmpty(nameEdit.getText().toString().trim())){
                        showToast("请输入联系人姓名");
                        return;
                    }
                    if(StringUtils.isEmpty(telEdit.getText().toString().trim())){
                        showToast("请输入联系电话");
                        return;
                    }
                    if(StringUtils.isEmpty(latitude)){
                        showToast("获取定位数据失败，请重试...");
                        return;
                    }
                    if(StringUtils.isEmpty(uploadedFile)){
                        showToast("请上传门头照片");
                        return;
                    }
                    ((RecyclePresenter) presenter).submitRecycle(type,mdNameEdit.getText().toString().trim(),
                            nameEdit.getText().toString().trim(),telEdit.getText().toString().trim(),
                            city,district,addressTxt1.getText().toString().trim(),
                            latitude,longitude,uploadedFile,"");
                }
                break;
            // Empties the file value, so types 2 and 3 need a new upload before submitting, and
            // puts the add button back.
            case R.id.id_card_front_cancel_btn:
                uploadedFile = "";
                idCardFrontImgView.setVisibility(View.GONE);
                idCardFrontCancelBtn.setVisibility(View.GONE);
                idCardFrontAddBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.id_card_front_add_btn:
                imageDialog.show(rootView);
                break;
            // Both the address text and the card open the map picker, and its choice comes back
            // through onMessage rather than an activity result.
            case R.id.address_txt:
                startActivity(new Intent(activity, ChooseAddressMapActivity.class));
                break;
            case R.id.r_view:
                startActivity(new Intent(activity, ChooseAddressMapActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Draws each tag as a chip: a filled background with white text when is_checked is above 0,
     * otherwise a plain background with black text.
     */
    public class TagAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

        public TagAdapter(int layoutResId, List<CateBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CateBean item) {
            helper.setText(R.id.name_txt, item.name);
            if(item.is_checked > 0){
                helper.setBackgroundResource(R.id.name_txt, R.drawable.tfl_item_bg1);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(this.getContext(), R.color.white));
            }else {
                helper.setBackgroundResource(R.id.name_txt, R.drawable.tfl_item_bg);
                helper.setTextColor(R.id.name_txt, ContextCompat.getColor(this.getContext(), R.color.text_black));
            }
        }
    }

    /**
     * event bus 获取消息
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase messageEventBase) {
        // Handles only ADDRESS_CHOSEN on the main thread and casts its data to ChooseAddressBean.
        // The picked point overwrites the coordinates, city, district (taken from county) and both
        // address views, so it replaces any earlier fix.
        if (messageEventBase.code == EventCodes.ADDRESS_CHOSEN) {
            ChooseAddressBean data = (ChooseAddressBean) messageEventBase.data;
            this.latitude = data.latitude+"";
            this.longitude = data.longitude+"";
            this.city = data.city;
            this.district = data.county;
            addressTxt.setText(data.city+data.county);
            addressTxt1.setText(data.address);
        }
    }
}
