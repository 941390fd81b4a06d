/*
 * Activity base with the same onCreate order as BaseActivity but no presenter. It registers with
 * EventBus if annotated, styles the status bar, sets the layout, binds views, then runs initView
 * and initData. Unlike BaseActivity it does not keep the screen on and has no LoadSir or
 * Back-press cancelling. onDestroy cancels requests tagged with this activity and unregisters from
 * EventBus.
 */
package com.cyrorel.exclusive.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.cyrorel.exclusive.R;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.utils.ToastUtils;
import com.cyrorel.exclusive.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseOtherActivity extends AppCompatActivity {
    protected Activity activity;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        if (getClass().isAnnotationPresent(EventBusEnabled.class)) {
            EventBus.getDefault().register(this);
        }
        this.activity = this;
        initImmersionBar(true);
        // The layout must be set before initButterKnife, and initView and initData need the bound
        // fields, so this order matters.
        setContentView(getLayoutId());
        initButterKnife();
        initView(savedInstanceState);
        initData();
    }


    protected void initButterKnife() {
        ButterKnife.bind(activity);
    }


    /**
     * 设置沉浸式状态栏
     *
     * @param status 是否需要设置
     */
    public void initImmersionBar(boolean status) {
        if (status) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public void showLoading() {
        // The dialog is built on the first call and reused; hideLoading does nothing until then.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showDialog();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    public void showToast(CharSequence toast) {
        ToastUtils.show(toast);
    }

    public void back(View v){
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests tagged with this activity are cancelled; there is no presenter tag here.
        OkGo.getInstance().cancelTag(this);
        if (getClass().isAnnotationPresent(EventBusEnabled.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
