package com.cyrorel.exclusive.http.callback;

import android.app.Activity;

import com.cyrorel.exclusive.base.BaseView;

/**
 * BaseCallback for a screen: the loading dialog is shown only when the activity is a BaseView.
 */
public abstract class HttpCallback<T> extends BaseCallback<T> {
    public HttpCallback(Activity activity) {
        super(activity instanceof BaseView ? (BaseView) activity : null, activity instanceof BaseView);
    }
}
