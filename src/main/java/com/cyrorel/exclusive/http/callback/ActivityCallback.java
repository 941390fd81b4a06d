package com.cyrorel.exclusive.http.callback;

import android.app.Activity;

import com.cyrorel.exclusive.base.BaseView;

/**
 * Same as HttpCallback, under the name BindAlipayActivity uses.
 */
public abstract class ActivityCallback<T> extends BaseCallback<T> {
    public ActivityCallback(Activity activity) {
        super(activity instanceof BaseView ? (BaseView) activity : null, activity instanceof BaseView);
    }
}
