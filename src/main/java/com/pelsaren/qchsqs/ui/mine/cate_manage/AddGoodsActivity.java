/*
 * Screen for adding or editing a goods item. It fetches the item and its category list through
 * GoodsAddPresenter, lets the user pick a category, a unit and one image, and then submits them.
 * The image is chosen with PictureSelector and uploaded through the presenter; the server's file
 * value is kept in imagePath while its url is displayed. Category and unit come from option
 * pickers that are rebuilt on each tap and write the choice back into shared fields. Saving checks
 * the fields in a fixed order and sends everything, including the id from the launching intent,
 * through addGoods.
 */
package com.pelsaren.qchsqs.ui.mine.cate_manage;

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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CateBean;
import com.pelsaren.qchsqs.bean.GoodsBean;
import com.pelsaren.qchsqs.bean.UploadImgBean;
import com.pelsaren.qchsqs.util.GlideImageEngine;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.StringUtils;
import com.cyrorel.exclusive.view.ImagePickDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddGoodsActivity extends BaseActivity<GoodsAddPresenter> implements GoodsAddView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.cate_txt)
    TextView cateTxt;
    @BindView(R.id.goods_name_edit)
    EditText goodsNameEdit;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    @BindView(R.id.unit_edit)
    TextView unitEdit;
    @BindView(R.id.car_add_btn)
    ImageView carAddBtn;
    @BindView(R.id.car_img_view)
    ImageView carImgView;
    @BindView(R.id.car_cancel_btn)
    ImageView carCancelBtn;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    /**
     * Sheet with camera and album entries; both lead to the same gallery picker.
     */
    private ImagePickDialog bottomSheet;
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Server-side file value that is submitted on save; while it is empty, saving is refused. It
     * is set by showGoods and showUploadResult and cleared by the cancel button.
     */
    private String imagePath = "";
    private OptionsPickerView cateOptionsPicker, unitOptionsPicker;

    /**
     * Category choices delivered by showGoods. The category picker's first index maps directly
     * into this list.
     */
    private List<CateBean> cateList;
    private List<String> unitList;
    /**
     * Empty until showGoods or the category picker sets it, and saving is refused while it is
     * empty.
     */
    private String categoryId = "";
    /**
     * Read from the intent's id extra. The same value is sent to getGoods on start and to addGoods
     * on save.
     */
    private String goodsId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oao_manage_add_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.titleTxt.setText("分类添加/编辑");
        this.bottomBtn.setText("确认保存");
    }

    @Override
    protected void initData() {
        goodsId = getIntent().getStringExtra("id");
        // The request's callback arrives later and replaces cateList, so the empty list assigned
        // below lasts only until the response arrives.
        presenter.getGoods(goodsId);
        // Fixed unit options indexed by the unit picker; for example, index 1 sets the unit text
        // to 斤.
        unitList = new ArrayList<>(Arrays.asList("kg", "斤", "个"));
        cateList = new ArrayList<>();
        this.bottomSheet = new ImagePickDialog(this);
        // Camera and album both dismiss the sheet and open the same gallery, which offers its own
        // camera entry.
        this.bottomSheet.setOnCameraClickListener(this::onCameraClick);
        this.bottomSheet.setOnAlbumClickListener(this::onAlbumClick);
    }

    private void onCameraClick(View v) {
        this.bottomSheet.dismiss();
        this.openImagePicker();
    }

    private void onAlbumClick(View v) {
        this.bottomSheet.dismiss();
        this.openImagePicker();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public GoodsAddPresenter createPresenter() {
        return new GoodsAddPresenter();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showGoods(GoodsBean goodsBean) {
        // The category list is replaced even when goods_info is empty, so a new item still gets
        // category choices.
        cateList = goodsBean.cate_list;
        if (!StringUtils.isEmpty(goodsBean.goods_info)) {
            // thumb is the value submitted on save, while thumb_url is only displayed. The image
            // views switch to the filled state just as they do after an upload.
            imagePath = goodsBean.goods_info.thumb;
            carImgView.setVisibility(View.VISIBLE);
            carCancelBtn.setVisibility(View.VISIBLE);
            carAddBtn.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(goodsBean.goods_info.thumb_url)
                    .into(carImgView);
            cateTxt.setText(goodsBean.goods_info.category_name);
            // Filling categoryId from the loaded item lets an unchanged edit pass the category
            // check on save.
            categoryId = goodsBean.goods_info.category_id;
            goodsNameEdit.setText(goodsBean.goods_info.name);
            priceEdit.setText(goodsBean.goods_info.price);
            unitEdit.setText(goodsBean.goods_info.unit);
        }
    }

    @Override
    public void showSuccess(String info) {
        showToast(info);
        // Closes the screen once the save is confirmed.
        finish();
    }

    @Override
    public void showUploadResult(UploadImgBean bean) {
        // Uses the same split as showGoods: file is kept for submission and url is displayed.
        imagePath = bean.file;
        carImgView.setVisibility(View.VISIBLE);
        carCancelBtn.setVisibility(View.VISIBLE);
        carAddBtn.setVisibility(View.GONE);
        Glide.with(activity)
                .load(bean.url)
                .into(carImgView);
    }


    public void initCatePicker(TextView textView) {
        // The select callback maps option1 into cateList and stores both the display text and
        // category_id. option2 and option3 are ignored because only one column is filled.
        cateOptionsPicker = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> onCateSelected(textView, options1, options2, options3, v))
                .setLayoutRes(R.layout.pickerview_custom_options, this::bindCatePickerView)
                .isDialog(false)
                .setOutSideCancelable(false)
                .setDividerColor(ContextCompat.getColor(activity, R.color.divider_color))
                .build();
    }

    private void onCateSelected(TextView textView, int option1, int option2, int option3, View v) {
        String tx = cateList.get(option1).getPickerViewText();
        categoryId = cateList.get(option1).category_id;
        textView.setText(tx);
    }

    /**
     * The custom layout supplies its own finish and cancel buttons, so a selection reaches the
     * callback only when finish calls returnData.
     */
    private void bindCatePickerView(View v) {
        LinearLayout finishBtn = v.findViewById(R.id.finish_btn);
        LinearLayout cancelBtn = v.findViewById(R.id.cancel_btn);
        TextView title = v.findViewById(R.id.title_txt);
        title.setText("选择分类");
        finishBtn.setOnClickListener(this::onCatePickerConfirm);
        cancelBtn.setOnClickListener(this::onCatePickerCancel);
    }

    private void onCatePickerConfirm(View v) {
        // returnData fires the select callback with the current wheel position before dismissing.
        // Cancel only dismisses, so the previous choice stays.
        cateOptionsPicker.returnData();
        cateOptionsPicker.dismiss();
    }

    private void onCatePickerCancel(View v) {
        cateOptionsPicker.dismiss();
    }


    public void initUnitPicker(TextView unitTxt) {
        // Set up like the category picker, but the selection only writes text taken from unitList;
        // no id is stored.
        unitOptionsPicker = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> onUnitSelected(unitTxt, options1, options2, options3, v))
                .setLayoutRes(R.layout.pickerview_custom_options, this::bindUnitPickerView)
                .isDialog(false)
                .setOutSideCancelable(false)
                .setDividerColor(ContextCompat.getColor(activity, R.color.divider_color))
                .build();
    }

    private void onUnitSelected(TextView unitTxt, int option1, int option2, int option3, View v) {

        unitTxt.setText(unitList.get(option1));
    }

    private void bindUnitPickerView(View v) {
        LinearLayout finishBtn = v.findViewById(R.id.finish_btn);
        LinearLayout cancelBtn = v.findViewById(R.id.cancel_btn);
        TextView title = v.findViewById(R.id.title_txt);
        title.setText("选择分类");
        finishBtn.setOnClickListener(this::onUnitPickerConfirm);
        cancelBtn.setOnClickListener(this::onUnitPickerCancel);
    }

    private void onUnitPickerConfirm(View v) {
        unitOptionsPicker.returnData();
        unitOptionsPicker.dismiss();
    }

    private void onUnitPickerCancel(View v) {
        unitOptionsPicker.dismiss();
    }

    /**
     * The request code must match the check in onActivityResult. The picker allows a single
     * compressed image, and the previous selection is passed in so it shows as preselected.
     */
    public void openImagePicker() {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with CHOOSE_REQUEST is handled. A cancelled picker leaves the current image as
        // it was.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        selectedMedia = PictureSelector.obtainMultipleResult(data);
                        // In single selection mode the first entry is the chosen image. The
                        // compressed path is uploaded only when it is not empty; otherwise nothing
                        // on screen changes.
                        if (!selectedMedia.get(0).getCompressPath().equals("")) {
                            presenter.uploadImage(selectedMedia.get(0).getCompressPath());
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.cate_txt, R.id.unit_edit, R.id.car_add_btn, R.id.car_cancel_btn,R.id.bottom_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_add_btn:
                bottomSheet.show(rootView);
                break;
            case R.id.car_cancel_btn:
                // Clearing imagePath makes the save check fail until a new image is uploaded, and
                // the views return to showing the add button.
                imagePath = "";
                carImgView.setVisibility(View.GONE);
                carCancelBtn.setVisibility(View.GONE);
                carAddBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.cate_txt:
                // cateList only gains entries from showGoods, so the picker stays closed until
                // that response has brought categories.
                if (cateList.size()>0){
                    // A new picker is built on each tap, bound to cateTxt and filled with the
                    // current cateList.
                    initCatePicker(cateTxt);
                    cateOptionsPicker.setPicker(cateList);
                    if (!cateOptionsPicker.isShowing()) {
                        cateOptionsPicker.show();
                    }
                }
                break;
            case R.id.unit_edit:
                initUnitPicker(unitEdit);
                unitOptionsPicker.setPicker(unitList);
                if (!unitOptionsPicker.isShowing()) {
                    unitOptionsPicker.show();
                }
                break;
            case R.id.bottom_btn:
                // Checks run in the order category, name, price, unit, image. The first empty one
                // shows its prompt and returns, so each tap shows at most one message.
                if (StringUtils.isEmpty(categoryId)){
                    showToast("请选择所属分类");
                    return;
                }
                if (StringUtils.isEmpty(goodsNameEdit.getText().toString())){
                    showToast("请输入分类名称");
                    return;
                }
                if (StringUtils.isEmpty(priceEdit.getText().toString())){
                    showToast("请输入价格");
                    return;
                }
                if (StringUtils.isEmpty(unitEdit.getText().toString())){
                    showToast("请输入价格单位");
                    return;
                }
                if (StringUtils.isEmpty(imagePath)){
                    showToast("请选择上传商品图片");
                    return;
                }
                // The text fields are trimmed when sent, while goodsId, categoryId and imagePath
                // go as stored.
                presenter.addGoods(goodsId,categoryId,goodsNameEdit.getText().toString().trim(),priceEdit.getText().toString().trim(),unitEdit.getText().toString().trim(),imagePath);
                break;
        }
    }
}
