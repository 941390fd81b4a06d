package com.cyrorel.exclusive.http.callback;

import com.cyrorel.exclusive.base.BaseView;

/**
 * BaseCallback under the name HomePresenter uses.
 */
public abstract class RequestCallback<T> extends BaseCallback<T> {
    public RequestCallback(BaseView view, boolean showLoading) {
        super(view, showLoading);
    }
}
