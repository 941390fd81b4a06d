/*
 * Sends the home screen's requests with OkGo and passes each result to the attached HomeView: the
 * home index, the current clock info, clock upload and cancel, the paged order list, and taking an
 * order. Every request has the same shape: a POST tagged with this presenter, and a callback that
 * checks the response status and then calls one view method for a true status or an error method
 * with the server's info text otherwise. The only state kept between calls is the order page
 * number, which loadOrders advances or resets, and which it rolls back when the status is not
 * true.
 */
package com.pelsaren.qchsqs.ui.fragment.home;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.bean.ClockInfoBean;
import com.pelsaren.qchsqs.bean.HomeIndexBean;
import com.pelsaren.qchsqs.bean.OrderListBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.http.callback.BaseCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Current order-list page, starting at 1; only loadOrders reads or writes it.
     */
    int page = 1;

    public void loadHomeIndex() {
        // Tagging with this presenter lets all of its pending requests be cancelled together
        // through OkGo's cancel-by-tag.
        OkGo.<BaseResponse<HomeIndexBean>>post("http://backend.example/HorseApi/Index/index").tag(this)
                .execute(new BaseCallback<BaseResponse<HomeIndexBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomeIndexBean>> response) {
                        // The status arrives as a string and is tested with StringFlags; any
                        // status it does not accept sends info to showError.
                        if (StringFlags.isTrueString(response.body().status)) {
                            HomePresenter.this.view.showHomeIndex(response.body().data);
                        } else {
                            HomePresenter.this.view.showError(response.body().info);
                        }
                    }
                });
    }

    /**
     * 获取当前打卡信息
     */
    public void loadClockInfo() {
        OkGo.<BaseResponse<ClockInfoBean>>post("http://backend.example/HorseApi/Horse/GetClockInfo").tag(this).
                execute(new BaseCallback<BaseResponse<ClockInfoBean>>(view, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ClockInfoBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            HomePresenter.this.view.showClockInfo(response.body().data);
                        } else {
                            HomePresenter.this.view.showError(response.body().info);
                        }

                    }
                });
    }


    /**
     * 上传打卡信息
     */
    public void uploadClock(String distance, String latitude, String longitude, String start_time, String end_time) {
        // The five values are sent as form parameters exactly as given, with no checks here; the
        // outcome goes to showClockInSuccess or showClockError, so clock results reach the view
        // separately from general errors.
        OkGo.<OtherResponse>post("http://backend.example/HorseApi/Horse/upClock").tag(this)
                .params("distance", distance)
                .params("latitude", latitude)
                .params("longitude", longitude)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .execute(new BaseCallback<OtherResponse>(view, false) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            HomePresenter.this.view.showClockInSuccess(response.body().info);
                        } else {
                            HomePresenter.this.view.showClockError(response.body().info);
                        }
                    }
                });
    }


    /**
     * 取消打卡
     */
    public void cancelClock() {
        OkGo.<OtherResponse>post("http://backend.example/HorseApi/Horse/cancelClock").tag(this)
                .execute(new BaseCallback<OtherResponse>(view, false) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            HomePresenter.this.view.showClockOutSuccess(response.body().info);
                        } else {
                            HomePresenter.this.view.showClockError(response.body().info);
                        }
                    }
                });
    }


    /**
     * 订单列表，mode > 0 时加载下一页，否则从第一页重新加载
     */
    public void loadOrders(int mode) {
        // Example: after two load-more calls page is 3; a call with mode 0 or less sets it back to
        // 1 before the request is built.
        if (mode > 0) {
            page++;
        }else {
            page = 1;
        }
        OkGo.<BaseResponse<OrderListBean>>post("http://backend.example/HorseApi/Order/orderList").tag(this)
                .params("flag", "1")
                .params("page", page + "")
                .execute(new BaseCallback<BaseResponse<OrderListBean>>(view, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderListBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            // mode is passed back unchanged so the view can tell a fresh list from
                            // a page to append.
                            HomePresenter.this.view.showOrders(response.body().data, mode);
                        } else {
                            // This undoes the increment so the next load-more asks for the same
                            // page again; for example, a failed page 4 drops back to 3.
                            if (mode > 0) page--;
                            HomePresenter.this.view.showOrdersError(response.body().info, mode);
                        }
                    }
                });
    }


    /**
     * 接单
     */
    public void takeOrder(String flag, String ordernum) {
        OkGo.<OtherResponse>post("http://backend.example/HorseApi/Order/takeOrder").tag(this)
                .params("flag", flag)
                .params("ordernum", ordernum)
                .execute(new BaseCallback<OtherResponse>(view, true) {
                    @Override
                    public void onSuccess(Response<OtherResponse> response) {
                        if (StringFlags.isTrueString(response.body().status)) {
                            HomePresenter.this.view.showTakeOrderSuccess(response.body().info);
                        } else {
                            HomePresenter.this.view.showError(response.body().info);
                        }
                    }
                });
    }
}
