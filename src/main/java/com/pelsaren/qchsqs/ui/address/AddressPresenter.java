/*
 * Sends the edit screen's address requests over OkGo and reports each result to the attached view.
 * saveAddress and deleteAddress post form parameters and call onSubmitSuccess or onDeleteSuccess
 * when the response status passes StringFlags.isTrueString; otherwise they call showError with the
 * server's info text. loadDistricts fetches the province tree, and processDistricts flattens it
 * into the three parallel lists the picker needs before passing them to onDistrictsLoaded.
 */
package com.pelsaren.qchsqs.ui.address;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.AddOrEditAddressBean;
import com.pelsaren.qchsqs.bean.DistrictBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

import java.util.ArrayList;

public class AddressPresenter extends BasePresenter<AddressView> {

    /**
     * Filled by processDistricts: cities.get(i) lists the cities of province i, and
     * regions.get(i).get(j) lists the regions of city j in that province.
     */
    private ArrayList<DistrictBean.Province> provinces = new ArrayList<>();
    private ArrayList<ArrayList<DistrictBean.Province.City>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean.Province.City.Region>>> regions = new ArrayList<>();


    /**
     * The add screen passes an empty id and the edit screen the stored one; all values are sent as
     * form parameters under the names shown.
     */
    public void saveAddress(String id, String is_default, String name, String tel, String province, String city, String country, String address) {
        // Each request is tagged with this presenter, so OkGo can cancel it by that tag.
        OkGo.<BaseResponse<AddOrEditAddressBean>>post("https://mall.example/MallApi/address/item")
                .tag(this)
                .params("id", id)
                .params("is_default", is_default)
                .params("name", name)
                .params("tel", tel)
                .params("province", province)
                .params("city", city)
                .params("country", country)
                .params("address", address)
                .execute(new BaseCallback<BaseResponse<AddOrEditAddressBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AddOrEditAddressBean>> response) {
                        // A failing status still arrives here as a success callback, so it is
                        // turned into showError with the server's message.
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.onSubmitSuccess(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }


    public void deleteAddress(String id) {
        OkGo.<OtherResponse>post("https://mall.example/MallApi/address/del")
                .tag(this)
                .params("id", id)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            view.onDeleteSuccess(response.body().info);
                        } else {
                            view.showError(response.body().info);
                        }
                    }
                });
    }

    public void loadDistricts() {
        OkGo.<BaseResponse<DistrictBean>>post("https://mall.example/MallApi/Address/get_big")
                .tag(this)
                .execute(new BaseCallback<BaseResponse<DistrictBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<DistrictBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            processDistricts(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }

                    // This repeats the handling in onSuccess, so whichever of the two runs, the edit
                    // screen gets the same lists or the same error.
                    @Override
                    public void onCacheSuccess(Response<BaseResponse<DistrictBean>> response) {
                        super.onCacheSuccess(response);
                        if (StringFlags.isTrueString(response.body().status)) {
                            processDistricts(response.body().data);
                        } else {
                            view.showError(response.body().info);
                        }
                    }

                    // Failures are left to BaseCallback's own handling; nothing more is reported
                    // to the view here.
                    @Override
                    public void onError(Response<BaseResponse<DistrictBean>> response) {
                        super.onError(response);

                    }
                });
    }

    /**
     * The loading state is shown while the tree is flattened and hidden once the view has the
     * lists.
     */
    public void processDistricts(DistrictBean districts) {
        view.showLoading();
        // 选项1
        provinces = districts.bigs;
        // 选项2
        for (int i = 0; i < provinces.size(); i++) {// 遍历省份
            // Example: a province whose first city has three regions and whose second city has
            // none yields cityList [c1, c2] and provinceRegions [[r1, r2, r3], [null]].
            ArrayList<DistrictBean.Province.City> cityList = new ArrayList<>();// 该省的城市列表（第二级）
            ArrayList<ArrayList<DistrictBean.Province.City.Region>> provinceRegions = new ArrayList<>();

            for (int j = 0; j < provinces.get(i).items.size(); j++) {
                cityList.add(provinces.get(i).items.get(j));

                ArrayList<DistrictBean.Province.City.Region> cityRegions = new ArrayList<>();

                // A city with a null or empty region list gets one null entry, so the third column
                // still has a slot at that city's index.
                if (provinces.get(i).items.get(j).items == null || provinces.get(i).items.get(j).items.size() == 0) {
                    cityRegions.add(null);
                } else {
                    for (int k = 0; k < provinces.get(i).items.get(j).items.size(); k++) {
                        cityRegions.add(provinces.get(i).items.get(j).items.get(k));
                    }
                }
                provinceRegions.add(cityRegions);
            }

            // Appended in province order, so index i here matches provinces.get(i).
            cities.add(cityList);
            regions.add(provinceRegions);
        }

        // The view receives these list objects themselves, not copies.
        view.onDistrictsLoaded(provinces, cities, regions);
        view.hideLoading();
    }
}
