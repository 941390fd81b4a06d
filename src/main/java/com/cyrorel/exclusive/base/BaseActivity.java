/*
 * 基类Activity that sets up each screen in a fixed order in onCreate. If the concrete class carries
 * EventBusEnabled it is registered on the default EventBus, and the screen is kept on. The
 * presenter is created and attached, the status bar is styled, the subclass layout is set, views
 * are bound, and then initView and initData run in that order. onResume attaches the presenter
 * again. onDestroy cancels OkGo requests tagged with this activity, detaches the presenter and
 * unregisters from EventBus. Helpers cover the loading dialog, toasts, navigation, the dialer and
 * LoadSir retry, which calls back into loadData.
 */
package com.cyrorel.exclusive.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.OkGo;
import com.cyrorel.exclusive.R;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.utils.KeyboardUtils;
import com.cyrorel.exclusive.utils.ToastUtils;
import com.cyrorel.exclusive.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 功    能: 基类Activity
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Set to this in onCreate before binding; initButterKnife binds views against it.
     */
    protected AppCompatActivity activity;
    protected P presenter;
    protected LoadingDialog loadingDialog;
    protected LoadService loadService;
    private boolean dataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        if (getClass().isAnnotationPresent(EventBusEnabled.class)) {
            EventBus.getDefault().register(this);
        }
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The presenter is created before setContentView, so createPresenter must not touch views
        // and must not return null, or attachView throws at once. This activity is passed both as
        // the view and as the Activity.
        presenter = createPresenter();
        presenter.attachView(this,this);

        this.activity = this;
        // The status bar is styled before the layout is set.
        initImmersionBar(true);
        setContentView(getLayoutId());
        // Binding runs after setContentView so the views exist. initView and initData run after
        // it, so both may use bound fields.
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

    /**
     * 加载图片
     */
    public void loadImage(String url, ImageView iv) {
        // Glide is given the application context, so the load follows the application lifecycle
        // rather than this activity's.
        Glide.with(getApplicationContext()).load(url).into(iv);

    }

    /**
     * Starts dest with the optional extras. When closeOrigin is true this activity also finishes,
     * so Back from dest skips it and returns to the screen before it.
     */
    public void navigateTo(Class<?> dest, boolean closeOrigin, Bundle extras) {
        Intent intent = new Intent(this, dest);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (closeOrigin) {
            finish();
        }
    }

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // With ACTION_DIAL and a tel: URI the dialer opens with the number filled in; no call is
        // placed.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void loadData();

    public abstract P createPresenter();

    @Override
    public void showLoading() {
        // The dialog is created on the first showLoading and then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        // Calling this before any showLoading does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    public void showToast(CharSequence toast) {
        ToastUtils.show(toast);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    public void back(View v) {
        onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        presenter.detachView();
        if (getClass().isAnnotationPresent(EventBusEnabled.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void cancelRequests() {
        OkGo.getInstance().cancelTag(this);
        // Requests tagged with either the activity or the presenter are cancelled. BaseCallback
        // calls this when login has failed.
        OkGo.getInstance().cancelTag(presenter);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs again on every resume; on the first resume it sets the same view that onCreate
        // already attached.
        presenter.attachView(this,this);

    }

    public void setLoadSir(View view) {
        // The view is registered only once; later calls with another view are ignored. Tapping
        // retry on a LoadSir page runs loadData.
        if (loadService == null)
            loadService = LoadSir.getDefault().register(view, v -> onRetry(v));
    }

    // 重新请求
    private void onRetry(View v) {
        loadData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed may finish the activity, and then requests tagged with it are
        // cancelled.
        OkGo.getInstance().cancelTag(this);
    }

}
