/*
 * 基类Fragment that mirrors BaseActivity. onCreate registers with EventBus if annotated, keeps the
 * host activity as context and creates and attaches the presenter. onCreateView inflates the
 * layout only once and caches the root view; binding and initData happen on that first inflation
 * only. Later calls reuse the same view, after removing it from its old parent. onResume attaches
 * the presenter again, and onDestroy detaches it, cancels tagged requests and unregisters from
 * EventBus.
 */
package com.cyrorel.exclusive.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.utils.ToastUtils;
import com.cyrorel.exclusive.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 功    能: 基类Fragment
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P presenter;
    private boolean isLoaded = false;
    private boolean isPrepared = false;
    protected LoadingDialog loadingDialog;
    protected Context context;
    private View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        if (getClass().isAnnotationPresent(EventBusEnabled.class)) {
            EventBus.getDefault().register(this);
        }
        // Taken in onCreate; showLoading builds its dialog from this context.
        this.context = getActivity();
        presenter = createPresenter();
        presenter.attachView(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with a null parent, so layout_ attributes on the root element are not
            // applied against the container.
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, rootView);
            // initData runs only when the view is first inflated, so a recreated view keeps its
            // earlier data and does not load again.
            initData();
        }
        // A cached view may still be attached to the previous container. Removing it first keeps
        // the fragment manager from throwing when it adds the view to a parent again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }


    protected abstract int getLayoutId();

    protected abstract void initData();

    public abstract P createPresenter();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 可见且视图已创建时标记为已加载
        if (getUserVisibleHint() && rootView != null && !isLoaded) {
            isLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 可见且视图已创建时标记为已加载
        if (isVisibleToUser && isVisible() && rootView != null && !isLoaded) {
            isLoaded = true;
            super.setUserVisibleHint(isVisibleToUser);
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }


    @Override
    public void cancelRequests() {
        // Only requests tagged with the fragment are cancelled here; onDestroy also cancels those
        // tagged with the presenter.
        OkGo.getInstance().cancelTag(this);
    }

    public void showToast(CharSequence toast) {
        ToastUtils.show(toast);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter is attached again on each resume with the current host activity.
        presenter.attachView(this, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is cleared so the presenter stops referring to this fragment; requests tagged
        // with either are cancelled so no answer reaches the cleared view.
        presenter.detachView();
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(presenter);
        if (getClass().isAnnotationPresent(EventBusEnabled.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
