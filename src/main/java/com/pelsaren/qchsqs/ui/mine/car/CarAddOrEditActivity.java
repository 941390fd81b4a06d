/*
 * One screen both adds and edits a car. initView reads an optional CarBean from the "data" extra,
 * and initData picks add or edit mode from it; in edit mode it also fills the form and the
 * preview. A picture is chosen through PictureSelector and sent to presenter.uploadImage, and the
 * returned file name is kept in imageFile. The bottom button checks the form, then calls addCar
 * when carId is empty or editCar otherwise; either success callback closes the screen.
 */
package com.pelsaren.qchsqs.ui.mine.car;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CarBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.util.GlideImageEngine;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;
import com.cyrorel.exclusive.view.ImagePickDialog;

import java.util.ArrayList;
import java.util.List;

public class CarAddOrEditActivity extends BaseActivity<CarAddPresenter> implements CarAddView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.car_name_edit)
    EditText carNameEdit;
    @BindView(R.id.car_no_edit)
    EditText carNoEdit;
    @BindView(R.id.car_cc_edit)
    EditText carCcEdit;
    @BindView(R.id.car_zz_edit)
    EditText carZzEdit;
    @BindView(R.id.car_add_btn)
    ImageView carAddBtn;
    @BindView(R.id.car_img_view)
    ImageView carImgView;
    @BindView(R.id.car_cancel_btn)
    ImageView carCancelBtn;
    @BindView(R.id.default_cb)
    CheckBox defaultCb;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;

    /**
     * Car being edited, read from the intent; it decides the screen's mode in initData.
     */
    private CarBean car;
    /**
     * Empty means add mode; set to car.id when editing and passed to editCar.
     */
    private String carId = "";
    /**
     * Server file name of the current picture, sent with add or edit; while empty, submit is
     * refused.
     */
    private String imageFile = "";
    private ImagePickDialog imagePopup;
    /**
     * Handed to the picker as its preselection and replaced by each pick result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_add_or_edit;
    }

    @Override
    protected void initData() {
        // The dialog's camera and album buttons both open the same gallery picker, and that picker
        // offers the camera itself.
        imagePopup = new ImagePickDialog(this);
        imagePopup.setOnCameraClickListener(this::onPickPhotoClick);
        imagePopup.setOnAlbumClickListener(this::onAlbumClick);
        // car is set in initView, so this branch depends on initView having run first.
        if (StringUtils.isEmpty(car)) {
            titleTxt.setText("添加车辆");
            bottomBtn.setText("确认添加");
        } else {
            titleTxt.setText("编辑车辆");
            bottomBtn.setText("确认提交");

            // Editing starts with the stored image name, so saving without choosing a new picture
            // keeps the old one.
            carId = car.id;
            imageFile = car.images;
            carNameEdit.setText(car.name);
            carCcEdit.setText(car.size);
            carNoEdit.setText(car.number);
            carZzEdit.setText(car.loads);
            // Any is_default above zero counts as default: 1 or 2 check the box, 0 leaves it
            // clear.
            if (car.is_default > 0) {
                defaultCb.setChecked(true);
            }else {
                defaultCb.setChecked(false);
            }

            // Shows the preview and the remove button and hides the add button, the same state
            // that showUploadedImage sets.
            carImgView.setVisibility(View.VISIBLE);
            carCancelBtn.setVisibility(View.VISIBLE);
            carAddBtn.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(car.images_url)
                    .into(carImgView);
        }
    }

    /**
     * Closes the dialog before the picker opens.
     */
    private void onPickPhotoClick(View v) {
        imagePopup.dismiss();
        openPhotoPicker();
    }

    private void onAlbumClick(View v) {
        imagePopup.dismiss();
        openPhotoPicker();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the screen is started from the list's add button, which passes no extra.
        car = (CarBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public CarAddPresenter createPresenter() {
        return new CarAddPresenter();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showSuccess(String message) {
        // The message is not shown; the list screen reloads its cars in onResume when it is
        // displayed again.
        finish();
    }

    @Override
    public void showAddSuccess(String message) {
        finish();
    }

    @Override
    public void showUploadedImage(UploadImgBean data) {
        // data.file is what later goes to addCar or editCar; data.url is used only to display the
        // preview.
        imageFile = data.file;
        carImgView.setVisibility(View.VISIBLE);
        carCancelBtn.setVisibility(View.VISIBLE);
        carAddBtn.setVisibility(View.GONE);
        Glide.with(activity)
                .load(data.url)
                .into(carImgView);
    }

    /**
     * 打开图片选择器
     */
    public void openPhotoPicker() {
        // Single image selection, portrait only, compressed, with a camera entry in the grid;
        // results come back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(CarAddOrEditActivity.this)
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

    @OnClick({R.id.car_add_btn, R.id.car_cancel_btn, R.id.bottom_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_add_btn:
                // Opens the camera-or-album dialog anchored on the root layout.
                imagePopup.show(rootView);
                break;
            case R.id.car_cancel_btn:
                // Clearing imageFile means submit is refused until another picture is uploaded.
                imageFile = "";
                carImgView.setVisibility(View.GONE);
                carCancelBtn.setVisibility(View.GONE);
                carAddBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.bottom_btn:
                // Fields are checked in this order: name, plate number, size, load, then image.
                // The first empty one shows its prompt and nothing is sent.
                if (StringUtils.isEmpty(carNameEdit.getText().toString())) {
                    showToast("请输入车辆名称");
                } else if (StringUtils.isEmpty(carNoEdit.getText().toString())) {
                    showToast("请输入车牌号");
                }  else if (StringUtils.isEmpty(carCcEdit.getText().toString())) {
                    showToast("请输入车辆尺寸");
                }  else if (StringUtils.isEmpty(carZzEdit.getText().toString())) {
                    showToast("请输入车辆载量");
                }  else if (StringUtils.isEmpty(imageFile)) {
                    showToast("请上传车辆图片");
                } else {
                    // The default flag is sent as the string "1" or "0".
                    String is_default = defaultCb.isChecked() ? "1" : "0";
                    // An empty carId creates a new car; otherwise the existing car with that id is
                    // updated.
                    if (StringUtils.isEmpty(carId)) {
                        presenter.addCar(carNameEdit.getText().toString().trim(),
                                carNoEdit.getText().toString().trim(),
                                carCcEdit.getText().toString().trim(),
                                carZzEdit.getText().toString().trim(),
                                imageFile,
                                is_default);
                    }else {
                        presenter.editCar(carId,
                                carNameEdit.getText().toString().trim(),
                                carNoEdit.getText().toString().trim(),
                                carCcEdit.getText().toString().trim(),
                                carZzEdit.getText().toString().trim(),
                                imageFile,
                                is_default);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, is ignored.
        if (resultCode == RESULT_OK) {
            //图片等资源选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first item's compressed path is uploaded, and an empty path is
                    // skipped; the preview changes later, in showUploadedImage.
                    if (!selectedMedia.get(0).getCompressPath().equals("")) {
                        FileUtils.log("----------" + selectedMedia.get(0).getCompressPath());
                        presenter.uploadImage(selectedMedia.get(0).getCompressPath());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
