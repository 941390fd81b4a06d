/*
 * Runs a rider registration screen in one of two modes, chosen by the "type" intent extra. Mode 2
 * has two steps: personal details, then vehicle details. Mode 3 submits personal details once. A
 * RegisterPresenter does the server calls and reports back through the RegisterView show*
 * callbacks. For images, an add button records a target slot and opens a picker. onActivityResult
 * uploads the compressed file, and showUploadResult stores the returned value in the recorded
 * slot. When registration finishes, the screen opens the success screen, broadcasts
 * REGISTER_FINISH on EventBus and closes itself.
 */
package com.pelsaren.qchsqs.ui.register;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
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

/**
 * Implements RegisterView so the presenter built in createPresenter can report code sending,
 * uploads, registration and car adding back to this screen.
 */
@EventBusEnabled
public class RegisterThirdHorsemanActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.pwd_edit1)
    EditText pwdEdit1;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.id_card_edit)
    EditText idCardEdit;

    /**
     * Counts down 60 000 ms in 1000 ms ticks on getCodeBtn. It starts only in showCodeSent and is
     * cancelled in onDestroy.
     */
    private CountDownHelper codeTimer;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.car_name_edit)
    EditText carNameEdit;
    @BindView(R.id.car_no_edit)
    EditText carNoEdit;
    @BindView(R.id.step_view)
    LinearLayout stepView;
    @BindView(R.id.step_img1)
    ImageView stepImg1;
    @BindView(R.id.step_txt1)
    TextView stepTxt1;
    @BindView(R.id.step_line)
    View stepLine;
    @BindView(R.id.step_img2)
    ImageView stepImg2;
    @BindView(R.id.step_txt2)
    TextView stepTxt2;
    @BindView(R.id.id_card_front_img_view)
    ImageView idCardFrontImgView;
    @BindView(R.id.id_card_front_cancel_btn)
    ImageView idCardFrontCancelBtn;
    @BindView(R.id.id_card_front_add_btn)
    ImageView idCardFrontAddBtn;
    @BindView(R.id.id_card_back_img_view)
    ImageView idCardBackImgView;
    @BindView(R.id.id_card_back_cancel_btn)
    ImageView idCardBackCancelBtn;
    @BindView(R.id.id_card_back_add_btn)
    ImageView idCardBackAddBtn;
    @BindView(R.id.car_img_view)
    ImageView carImgView;
    @BindView(R.id.car_cancel_btn)
    ImageView carCancelBtn;
    @BindView(R.id.car_add_btn)
    ImageView carAddBtn;
    @BindView(R.id.car_cc_edit)
    EditText carCcEdit;
    @BindView(R.id.car_zz_edit)
    EditText carZzEdit;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.top_view)
    LinearLayout topView;

    @BindView(R.id.jms_view)
    LinearLayout jmsView;
    @BindView(R.id.jms_code_edit)
    EditText jmsCodeEdit;


    /**
     * Created in initData. Its album and camera listeners both end in openPictureSelector.
     */
    private ImagePickDialog photoDialog;

    /**
     * Each of these image fields holds the server "file" value from showUploadResult, not a local
     * path. An empty string means no image, which is what the bottom button validation checks and
     * what the cancel buttons restore.
     */
    private String idCardFrontPath = "";
    private String idCardBackPath = "";
    private String carImagePath = "";

    /**
     * Handed to selectionData so the picker can show the previous pick, and replaced by each
     * result in onActivityResult.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Chooses the slot the next upload result fills: 1 is the ID card front, 2 the back, 3 the
     * vehicle image, and 0 means no add button was pressed yet. One shared field means a result
     * always goes to the slot of the add button pressed last before the upload returned.
     */
    private int pickTarget = 0;

    /**
     * Read from the "type" extra with a default of 0. Only 2 and 3 change the layout in initView.
     * The value is also sent to register as a string, e.g. 2 becomes "2".
     */
    private int registerType = 0;
    /**
     * False while the personal-details step is shown. For type 2 it becomes true after
     * registration succeeds, and from then on the bottom button validates and submits the vehicle
     * fields instead.
     */
    private boolean secondStepShown = false;

    @Override
    public BasePresenter createPresenter() {
        // onClick and onActivityResult cast presenter to RegisterPresenter, which holds because
        // newPresenter returns one.
        return newPresenter();
    }

    public RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_third_horseman;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any type other than 2 or 3 leaves the title, button text, step view and code field as
        // the layout defines them.
        registerType = getIntent().getIntExtra("type", 0);
        // Type 2 shows the step indicator. The code field is filled and locked when MyApplication
        // holds a code, otherwise it is left editable with a hint.
        if (registerType == 2) {
            titleTxt.setText("注册第三方骑手");
            bottomBtn.setText("下一步");

            stepView.setVisibility(View.VISIBLE);

            FileUtils.log("getCode---" + MyApplication.getCode());

            // A stored code is shown read-only, so the value passed to register matches
            // MyApplication.getCode().
            if (!StringUtils.isEmpty(MyApplication.getCode())) {
                jmsCodeEdit.setText(MyApplication.getCode());
                jmsCodeEdit.setEnabled(false);
            } else {
                jmsCodeEdit.setHint("输入邀请码");
                jmsCodeEdit.setEnabled(true);
            }

        } else if (registerType == 3) {
            // Type 3 hides the step indicator, submits in one step, and asks for a franchisee
            // number in the same jmsCodeEdit field.
            titleTxt.setText("注册加盟商/邮政旗下骑手");
            bottomBtn.setText("立即注册");

            stepView.setVisibility(View.GONE);
            jmsCodeEdit.setHint("输入加盟商编号");
            jmsCodeEdit.setEnabled(true);
        }

    }

    @Override
    protected void initData() {
        photoDialog = new ImagePickDialog(this);
        photoDialog.setOnAlbumClickListener(this::onAlbumClicked);
        photoDialog.setOnCameraClickListener(this::onCameraClicked);

        // 1000 * 60 gives a 60 000 ms total with a 1000 ms tick, so the button counts 60 seconds.
        codeTimer = new CountDownHelper(getCodeBtn, 1000 * 60, 1000);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Album and camera both dismiss the dialog and open the same gallery selector, which also
     * offers the camera.
     */
    private void onAlbumClicked(View view) {
        photoDialog.dismiss();
        openPictureSelector();
    }

    private void onCameraClicked(View view) {
        photoDialog.dismiss();
        openPictureSelector();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showCodeSent(String msg) {
        // The countdown begins only once the presenter confirms sending. A failed send goes
        // through showError and leaves the button usable.
        codeTimer.start();
        showToast(msg);
    }


    @Override
    public void showRegisterSuccess(String info) {
        // After a successful registration the stored code, horse id and agent id are blanked, so a
        // later registration on this device does not send them again. They are cleared only when a
        // code was present.
        if (!StringUtils.isEmpty(MyApplication.getCode())) {
            MyApplication.setCode("");
            MyApplication.setHorseId("");
            MyApplication.setAgentId("");
        }

        // For type 2, success of the first step switches to the vehicle step: view1 is hidden,
        // view2 shown, the two step images swapped, and the line and both labels recoloured.
        // secondStepShown makes this a one-time switch.
        if (registerType == 2) {
            if (!secondStepShown) {
                view1.setVisibility(View.GONE);
                bottomBtn.setText("立即注册");
                view2.setVisibility(View.VISIBLE);
                stepImg1.setBackgroundResource(R.mipmap.step_img2);
                stepImg2.setBackgroundResource(R.mipmap.step_img1);

                stepLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.btn_start_color));
                stepTxt1.setTextColor(ContextCompat.getColor(activity, R.color.btn_start_color));
                stepTxt2.setTextColor(ContextCompat.getColor(activity, R.color.btn_start_color));

                secondStepShown = true;
            }
        } else {
            // Types other than 2 end here: open the success screen, post REGISTER_FINISH so
            // subscribed screens can close, then finish this one.
            startActivity(new Intent(activity, RegisterSuccessActivity.class));
            EventBus.getDefault().post(new MessageEventBase<>(EventCodes.REGISTER_FINISH, ""));
            finish();
        }
    }

    @Override
    public void showCarAdded(String info) {
        // Type 2 ends here once addCar succeeds, with the same success screen, broadcast and
        // finish.
        startActivity(new Intent(activity, RegisterSuccessActivity.class));
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.REGISTER_FINISH, ""));
        finish();
    }


    @Override
    public void showUploadResult(UploadImgBean bean) {
        // bean.file is kept for submission, while bean.url is loaded into the preview with Glide.
        // The add button is hidden and the cancel button shown, so one image per slot can be set
        // until it is cancelled.
        if (pickTarget == 1) {
            idCardFrontPath = bean.file;
            idCardFrontImgView.setVisibility(View.VISIBLE);
            idCardFrontCancelBtn.setVisibility(View.VISIBLE);
            idCardFrontAddBtn.setVisibility(View.GONE);
            Glide.with(activity).load(bean.url).into(idCardFrontImgView);

        } else if (pickTarget == 2) {
            idCardBackPath = bean.file;
            idCardBackImgView.setVisibility(View.VISIBLE);
            idCardBackCancelBtn.setVisibility(View.VISIBLE);
            idCardBackAddBtn.setVisibility(View.GONE);
            Glide.with(activity).load(bean.url).into(idCardBackImgView);

        } else if (pickTarget == 3) {
            carImagePath = bean.file;
            carImgView.setVisibility(View.VISIBLE);
            carCancelBtn.setVisibility(View.VISIBLE);
            carAddBtn.setVisibility(View.GONE);
            Glide.with(activity).load(bean.url).into(carImgView);
        }
    }

    public void openPictureSelector() {
        // Opens the gallery for a single image with a camera entry, preview, compression and
        // portrait orientation. The result returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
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

    /**
     * One handler for every button on the screen. The agreement button opens
     * ArticleContentActivity with article id "27" and a fixed title.
     */
    @OnClick({R.id.get_code_btn, R.id.bottom_btn, R.id.xieyi_btn, R.id.id_card_front_add_btn,
            R.id.id_card_back_add_btn, R.id.car_cancel_btn, R.id.car_add_btn, R.id.id_card_front_cancel_btn,
            R.id.id_card_back_cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xieyi_btn:
                startActivity(new Intent(activity, ArticleContentActivity.class)
                        .putExtra("id", "27")
                        .putExtra("title", "青禾环保揽收骑手平台协议"));
                break;

            case R.id.get_code_btn:
                // The code is requested only for a number that PhoneUtil.isMobileNumber accepts.
                String phone = phoneEdit.getText().toString().trim();
                if (PhoneUtil.isMobileNumber(phone)) {
                    ((RegisterPresenter) presenter).sendCode(phone);
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;

            case R.id.bottom_btn:
                // First-step checks run in order: name, ID number, front image, back image,
                // password, repeated password, phone and code. The first empty one shows a toast
                // and returns without calling the presenter. Both password entries are passed to
                // register as typed.
                if (!secondStepShown) {
                    if (StringUtils.isEmpty(nameEdit.getText().toString())) {
                        showToast("请输入您的真实姓名");
                        return;
                    }

                    if (StringUtils.isEmpty(idCardEdit.getText().toString())) {
                        showToast("请输入身份证号");
                        return;
                    }

                    if (StringUtils.isEmpty(idCardFrontPath)) {
                        showToast("请上传身份证人像面");
                        return;
                    }

                    if (StringUtils.isEmpty(idCardBackPath)) {
                        showToast("请上传身份证国徽面");
                        return;
                    }

                    if (StringUtils.isEmpty(pwdEdit.getText().toString())) {
                        showToast("请输入您要设置的密码");
                        return;
                    }


                    if (StringUtils.isEmpty(pwdEdit1.getText().toString())) {
                        showToast("请再次输入您要设置的密码");
                        return;
                    }

                    if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
                        showToast("请输入您的手机号码");
                        return;
                    }

                    if (StringUtils.isEmpty(codeEdit.getText().toString())) {
                        showToast("请输入验证码");
                        return;
                    }


                    ((RegisterPresenter) presenter).register(phoneEdit.getText().toString().trim(),
                            nameEdit.getText().toString().trim(),
                            registerType + "",
                            pwdEdit.getText().toString().trim(),
                            pwdEdit1.getText().toString().trim(),
                            codeEdit.getText().toString().trim(),
                            idCardFrontPath,
                            idCardBackPath,
                            jmsCodeEdit.getText().toString().trim(),
                            MyApplication.getHorseId(),
                            MyApplication.getAgentId());
                } else {
                    // Second-step checks run in order: vehicle name, plate, size, load and image.
                    // When all are present, addCar is called and its success arrives in
                    // showCarAdded.
                    if (StringUtils.isEmpty(carNameEdit.getText().toString())) {
                        showToast("请输入车辆名称");
                        return;
                    }

                    if (StringUtils.isEmpty(carNoEdit.getText().toString())) {
                        showToast("请输入车牌号");
                        return;
                    }

                    if (StringUtils.isEmpty(carCcEdit.getText().toString())) {
                        showToast("请输入车辆尺寸");
                        return;
                    }

                    if (StringUtils.isEmpty(carZzEdit.getText().toString())) {
                        showToast("请输入车辆载量");
                        return;
                    }

                    if (StringUtils.isEmpty(carImagePath)) {
                        showToast("请上传车辆图片");
                        return;
                    }

                    ((RegisterPresenter) presenter).addCar(carNameEdit.getText().toString().trim(),
                            carNoEdit.getText().toString().trim(),
                            carCcEdit.getText().toString().trim(),
                            carZzEdit.getText().toString().trim(),
                            carImagePath);
                }
                break;

            case R.id.id_card_front_add_btn:
                // For example, pressing this sets pickTarget to 1 before the dialog opens, so the
                // later upload result lands in idCardFrontPath and idCardFrontImgView.
                pickTarget = 1;
                photoDialog.show(rootView);
                break;

            case R.id.id_card_front_cancel_btn:
                // Blanking the path makes the bottom button validation stop again at this image
                // until a new upload succeeds.
                idCardFrontPath = "";
                idCardFrontImgView.setVisibility(View.GONE);
                idCardFrontCancelBtn.setVisibility(View.GONE);
                idCardFrontAddBtn.setVisibility(View.VISIBLE);
                break;

            case R.id.id_card_back_add_btn:
                pickTarget = 2;
                photoDialog.show(rootView);
                break;

            case R.id.id_card_back_cancel_btn:
                idCardBackPath = "";
                idCardBackImgView.setVisibility(View.GONE);
                idCardBackCancelBtn.setVisibility(View.GONE);
                idCardBackAddBtn.setVisibility(View.VISIBLE);
                break;

            case R.id.car_add_btn:
                pickTarget = 3;
                photoDialog.show(rootView);
                break;

            case R.id.car_cancel_btn:
                carImagePath = "";
                carImgView.setVisibility(View.GONE);
                carCancelBtn.setVisibility(View.GONE);
                carAddBtn.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer drives getCodeBtn once the activity is destroyed.
        codeTimer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the one passed to forResult in openPictureSelector.
        if (resultCode == RESULT_OK
                && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectedMedia = PictureSelector.obtainMultipleResult(data);

            // Only the first item is read, matching the single selection mode. The upload starts
            // only when a compressed path exists, and its result returns through showUploadResult
            // to the slot in pickTarget.
            if (!selectedMedia.get(0).getCompressPath().equals("")) {
                FileUtils.log("----------" + selectedMedia.get(0).getCompressPath());
                ((RegisterPresenter) presenter).uploadImage(selectedMedia.get(0).getCompressPath());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase messageEvent) {
        // This activity posts REGISTER_FINISH itself just before finishing, and it also closes
        // when another screen posts the same code.
        if (messageEvent.code == EventCodes.REGISTER_FINISH) {
            finish();
        }
    }
}
