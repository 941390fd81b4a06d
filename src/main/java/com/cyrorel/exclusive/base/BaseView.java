/*
 * Calls that presenters and callbacks make on a screen: loading dialog and request cancelling.
 */
package com.cyrorel.exclusive.base;

/**
 * 功    能: 基类View
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void cancelRequests();

}
