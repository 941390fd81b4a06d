package com.pelsaren.qchsqs.ui.address;

import com.pelsaren.qchsqs.bean.AddressListBean;
import com.cyrorel.exclusive.base.BaseView;

/**
 * The refresh argument carries loadPage's flag: above zero means a next page.
 */
public interface AddressListView extends BaseView{
    void showAddressList(AddressListBean data,int refresh);
    void showError(String msg);
    void showListError(String msg,int refresh);
    void showSuccess(String msg);
}
