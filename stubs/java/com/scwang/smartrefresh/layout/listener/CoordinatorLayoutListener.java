// Replacement for SmartRefreshLayout 1.x (not served): listener.CoordinatorLayoutListener, as the first commit's util/DesignUtil.java uses it.
package com.scwang.smartrefresh.layout.listener;

public interface CoordinatorLayoutListener {
    /** Called as the app bar moves: whether it is fully expanded, and whether fully collapsed. */
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
