/*
 * Holds the view set by attachView until detachView clears it; the Activity argument is not kept.
 */
package com.cyrorel.exclusive.base;

import android.app.Activity;

/**
 * 功    能: 基类Presenter
 */
public abstract class BasePresenter<T> {

  public T view;
  public void attachView(T view, Activity context) {
       this.view = view;
  }

  public void detachView() {
      view = null;
  }

}
