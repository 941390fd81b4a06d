/*
 * Lets the user create a new address, or change or delete an existing one, depending on the "flag"
 * extra. "edit" fills the form from the passed address entry and shows the delete button; any
 * other value leaves the form empty and hides that button. Tapping the region text asks the
 * presenter for the district tree. When the three parallel lists come back through
 * onDistrictsLoaded, a three-column picker is built and shown, and confirming it stores the
 * province, city and region ids. Save checks the fields in order and passes them to the presenter,
 * and a successful save or delete closes the screen.
 */
package com.pelsaren.qchsqs.ui.address;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.AddOrEditAddressBean;
import com.pelsaren.qchsqs.bean.AddressListBean;
import com.pelsaren.qchsqs.bean.DistrictBean;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;

public class AddressAddOrEditActivity extends BaseActivity<AddressPresenter> implements AddressView {

    /**
     * Rebuilt by showCityPicker on every district load; onPickerConfirm and onPickerCancel act on
     * whichever instance is current.
     */
    private OptionsPickerView pickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_addoredit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("地址管理");
        submitBtn.setText("保存");
        rightBtn.setText("删除");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        // The mode is read once here and checked again at save time, so it decides both how the
        // form is filled and which id is sent.
        mode = getIntent().getStringExtra("flag");
        if (mode.equals("edit")) {
            AddressListBean.listEntity address = (AddressListBean.listEntity) getIntent().getSerializableExtra("datas");
            nameEdit.setText(address.name);
            telEdit.setText(address.tel);
            chooseCityTxt.setText(address.province_name + address.city_name + address.country_name);
            addressEdit.setText(address.address);
            // These ids are what saveAddress sends, so an edited entry can be saved without
            // reopening the picker.
            provinceId = address.province;
            cityId = address.city;
            addressId = address.id;
            countryId = address.country;
            // Any value above zero counts as default, the same test the list screen uses for its
            // default label.
            if (address.is_default > 0) {
                defaultCb.setChecked(true);
            } else {
                defaultCb.setChecked(false);
            }
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.choose_city_txt, R.id.bottom_btn, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_city_txt:
                // The picker does not open immediately: it appears only after the presenter calls
                // onDistrictsLoaded.
                presenter.loadDistricts();
                break;
            case R.id.bottom_btn:
                // Checks stop at the first empty field and show its toast. Only provinceId is
                // tested for the region, because onCitySelected and edit mode always set the
                // province, city and region ids together.
                if (StringUtils.isEmpty(nameEdit.getText())) {
                    showToast("请输入收货人姓名");
                } else if (StringUtils.isEmpty(telEdit.getText())) {
                    showToast("请输入收货人手机号码");
                } else if (StringUtils.isEmpty(provinceId)) {
                    showToast("请选择收货地址");
                } else if (StringUtils.isEmpty(addressEdit.getText())) {
                    showToast("请输入详细地址");
                } else {
                    // The checkbox is sent as the string "1" or "0".
                    String isDefault = "0";
                    if (defaultCb.isChecked()) {
                        isDefault = "1";
                    }
                    if (mode.equals("edit")) {
                        presenter.saveAddress(addressId, isDefault, nameEdit.getText().toString().trim(), telEdit.getText().toString().trim(), provinceId, cityId, countryId, addressEdit.getText().toString().trim());
                    } else {
                        // Add mode sends an empty id; everything else matches the edit call.
                        presenter.saveAddress("", isDefault, nameEdit.getText().toString().trim(), telEdit.getText().toString().trim(), provinceId, cityId, countryId, addressEdit.getText().toString().trim());
                    }

                }
                break;
            case R.id.right_btn:
                // The delete button is visible only in edit mode, where addressId holds the loaded
                // entry's id.
                presenter.deleteAddress(addressId);
                break;
            default:
                break;

        }
    }

    /**
     * Builds a fresh picker tied to optionView but neither fills nor shows it, so
     * onDistrictsLoaded must call setPicker and show afterwards. Taps outside do not close it, so
     * only the custom finish and cancel buttons dismiss it.
     */
    public void showCityPicker(TextView optionView) {
        pickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> onCitySelected(optionView, options1, options2, options3, v))
                .setLayoutRes(R.layout.pickerview_custom_options, v -> bindCityPickerView(v))
                .isDialog(false)
                .setOutSideCancelable(false)
                .setDividerColor(ContextCompat.getColor(activity, R.color.divider_color))
                .build();
    }

    private void onCitySelected(TextView optionView, int options1, int options2, int options3, View v) {
        // The three indexes walk the parallel lists. For options1=2, options2=0, options3=1 the
        // text joins the names of province 2, its first city and that city's second region with no
        // separator, and the ids come from the same three entries.
        String areaText = provinces.get(options1).getPickerViewText()
                + cities.get(options1).get(options2).getPickerViewText()
                + regions.get(options1).get(options2).get(options3).getPickerViewText();
        provinceId = provinces.get(options1).id;
        cityId = cities.get(options1).get(options2).id;
        countryId = regions.get(options1).get(options2).get(options3).id;
        optionView.setText(areaText);
        FileUtils.logInfo(provinceId + "---" + cityId + "---" + countryId);
    }

    private void bindCityPickerView(View v) {
        LinearLayout finishBtn = v.findViewById(R.id.finish_btn);
        LinearLayout cancelBtn = v.findViewById(R.id.cancel_btn);
        TextView titleTxt = v.findViewById(R.id.title_txt);
        titleTxt.setText("地区选择");
        // The custom layout replaces the picker's own buttons, so these listeners are the only way
        // to confirm or cancel.
        finishBtn.setOnClickListener(v1 -> onPickerConfirm(v1));
        cancelBtn.setOnClickListener(v1 -> onPickerCancel(v1));
    }

    private void onPickerConfirm(View v) {
        // confirm the current selection, then close the picker
        pickerView.returnData();
        // returnData has already passed the current column indexes to the builder's callback,
        // onCitySelected; dismiss only closes the view.
        pickerView.dismiss();
    }

    private void onPickerCancel(View v) {
        pickerView.dismiss();
    }

    /**
     * Parallel lists: cities.get(i) holds the cities of provinces.get(i), and
     * regions.get(i).get(j) holds the regions of that city. They start empty and are replaced by
     * the lists the presenter hands over.
     */
    private ArrayList<DistrictBean.Province> provinces = new ArrayList<>();
    private ArrayList<ArrayList<DistrictBean.Province.City>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean.Province.City.Region>>> regions = new ArrayList<>();
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.bottom_btn)
    TextView submitBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    @BindView(R.id.choose_city_txt)
    TextView chooseCityTxt;
    @BindView(R.id.address_edit)
    EditText addressEdit;
    @BindView(R.id.default_cb)
    CheckBox defaultCb;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;

    /**
     * All start empty rather than null, so the isEmpty check on provinceId in onClick works before
     * any region is chosen.
     */
    private String mode = "";
    private String provinceId  = "";
    private String cityId = "";
    private String countryId = "";
    private String addressId = "";


    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Both successes close the screen, and the list screen reloads in its onResume when it comes
     * back.
     */
    @Override
    public void onDeleteSuccess(String data) {
        showToast("删除成功");
        finish();
    }

    @Override
    public void onSubmitSuccess(AddOrEditAddressBean data) {
        showToast("提交成功");
        finish();
    }

    @Override
    public void onDistrictsLoaded(ArrayList<DistrictBean.Province> provinces, ArrayList<ArrayList<DistrictBean.Province.City>> cities, ArrayList<ArrayList<ArrayList<DistrictBean.Province.City.Region>>> regions) {
        this.provinces = provinces;
        this.cities = cities;
        this.regions = regions;

        // The picker must exist before setPicker fills its columns; the isShowing check avoids
        // calling show on a picker that is already visible.
        showCityPicker(chooseCityTxt);
        pickerView.setPicker(this.provinces, this.cities, this.regions);
        if (!pickerView.isShowing())
            pickerView.show();
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter();
    }
}
