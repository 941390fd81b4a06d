/*
 * Callbacks the address presenter uses to report save, delete and district-loading results to the
 * edit screen.
 */
package com.pelsaren.qchsqs.ui.address;

import com.pelsaren.qchsqs.bean.AddOrEditAddressBean;
import com.pelsaren.qchsqs.bean.DistrictBean;
import com.cyrorel.exclusive.base.BaseView;

import java.util.ArrayList;

public interface AddressView extends BaseView {
    void onSubmitSuccess(AddOrEditAddressBean data);

    void showError(String msg);

    /**
     * The three lists are parallel by index: province i, its city j, and that city's regions.
     */
    void onDistrictsLoaded(ArrayList<DistrictBean.Province> provinces,
                           ArrayList<ArrayList<DistrictBean.Province.City>> cities,
                           ArrayList<ArrayList<ArrayList<DistrictBean.Province.City.Region>>> regions);

    void onDeleteSuccess(String data);
}
