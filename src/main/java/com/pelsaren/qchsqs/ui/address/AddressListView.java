package com.pelsaren.qchsqs.ui.address;

import com.pelsaren.qchsqs.bean.AddressListBean;
import com.cyrorel.exclusive.base.BaseView;

/**
 * The flag argument is loadPage's own: above zero means a next page.
 */
public interface AddressListView extends BaseView{
    void showAddressList(AddressListBean data,int flag);
    void showError(String msg);
    void showListError(String msg,int flag);
    void showSuccess(String msg);
}
