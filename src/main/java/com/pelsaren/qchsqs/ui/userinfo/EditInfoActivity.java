/*
 * Shows and edits the user's profile: nickname, phone, whether the ID card is uploaded, and
 * avatar. Each onResume asks UserInfoPresenter to load the user info, which arrives in
 * showUserInfo. Tapping the avatar opens an album/camera sheet. Either choice launches a
 * single-image picker with square cropping and compression, and onActivityResult sends the
 * compressed file path to the presenter for upload. showUploadResult then has the presenter save
 * the returned file as the header image and shows the returned url. Tapping the nickname opens
 * ChangeUsernameActivity, and leaving the screen posts a refresh event on EventBus.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.EditUserInfoBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.util.GlideImageEngine;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.StringUtils;
import com.cyrorel.exclusive.view.ImagePickDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EditInfoActivity extends BaseActivity implements UserInfoView {

    @BindView(R.id.back_view)
    LinearLayout backView;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.change_tel_btn)
    TextView changeTelBtn;
    @BindView(R.id.change_sex_btn)
    TextView changeSexBtn;
    @BindView(R.id.change_birthday_btn)
    TextView changeBirthdayBtn;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.head_img_view)
    RoundedImageView headImgView;
    @BindView(R.id.idcard_txt)
    TextView idcardTxt;

    private ImagePickDialog actionSheet;

    /**
     * Holds the last picked media. It is given back to the picker as selectionData, so the
     * previous choice shows as selected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private String imagePath = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("个人设置");
    }

    @Override
    protected void initData() {
        // The sheet is created once and reused; both listeners dismiss it before opening the
        // picker.
        actionSheet = new ImagePickDialog(this);
        actionSheet.setOnAlbumClickListener(view -> onAlbumSelected(view));
        actionSheet.setOnCameraClickListener(view -> onCameraSelected(view));
    }

    private void onAlbumSelected(View view) {
        actionSheet.dismiss();
        openPictureSelector();
    }

    /**
     * Both sheet options open the same picker; the picker's own camera entry is turned on by
     * isCamera(true).
     */
    private void onCameraSelected(View view) {
        actionSheet.dismiss();
        openPictureSelector();
    }

    public void openPictureSelector() {
        // Single-image mode with a 1:1 starting crop ratio that free-style cropping lets the user
        // change. Compression is on, which onActivityResult depends on because it reads
        // getCompressPath. The result comes back through onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideImageEngine.getInstance())
                .isPreviewImage(true)
                .isWeChatStyle(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isCamera(true)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .scaleEnabled(false)
                .isZoomAnim(true)
                .isCompress(true)
                .selectionData(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.head_img_view, R.id.name_txt})
    public void onClick(View view) {
        if (view.getId() == R.id.head_img_view) {
            // Shows the sheet anchored to the root layout.
            actionSheet.show(rootView);
        }
        if (view.getId() == R.id.name_txt) {
            // Passes the displayed nickname as the "name" extra, which ChangeUsernameActivity puts
            // into its edit field.
            startActivity(new Intent(activity, ChangeUsernameActivity.class).putExtra("name", nameTxt.getText().toString()));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return createEditInfoPresenter();
    }

    public UserInfoPresenter createEditInfoPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void showUploadResult(UploadImgBean bean) {
        ((UserInfoPresenter) presenter).updateHeaderImg(bean.file);
        // Displays the uploaded image from bean.url right away, while bean.file is what was handed
        // to the presenter to save.
        Glide.with(activity)
                .load(bean.url)
                .into(headImgView);
    }

    @Override
    public void showUserInfo(EditUserInfoBean bean) {
        nameTxt.setText(bean.info.nickname);
        changeTelBtn.setText(bean.info.tel);
        // Shows "uploaded" only when both ID card fields are non-empty; one side alone counts as
        // not uploaded.
        if (!StringUtils.isEmpty(bean.info.id_card_z)
                && !StringUtils.isEmpty(bean.info.id_card_f)) {
            idcardTxt.setText("已上传");
        } else {
            idcardTxt.setText("未上传");
        }
        Glide.with(activity)
                .load(bean.info.headimgurl)
                .into(headImgView);
    }

    @Override
    public void showToast(String message) {
        // The cast to CharSequence sends the call to the base class's CharSequence overload
        // instead of back into this String override.
        showToast((CharSequence) message);
    }

    @Override
    public void showHeaderImgSaved(String message) {
        showToast((CharSequence) message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns a non-OK result and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the selection with the picker result; only the first item is used
                    // because the picker runs in single mode.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Uploads only when a compressed path is present; an empty path skips the
                    // upload.
                    if (!selectedMedia.get(0).getCompressPath().equals("")) {
                        ((UserInfoPresenter) presenter).uploadAvatar(selectedMedia.get(0).getCompressPath());
                    }
                    break;
            }
        }

    }

    /**
     * Reloading on every resume also refreshes the nickname after returning from
     * ChangeUsernameActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((UserInfoPresenter) presenter).loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts REFRESH_USER_INFO on the default EventBus so other screens listening there can
        // reload the profile.
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.REFRESH_USER_INFO, ""));
    }
}
