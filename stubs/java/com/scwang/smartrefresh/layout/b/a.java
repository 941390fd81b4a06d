// Replacement for SmartRefreshLayout 1.x (not served): CoordinatorLayoutListener as the first commit's c/a.java names it.
package com.scwang.smartrefresh.layout.b;

public interface a {
    /** Called as the app bar moves: whether it is fully expanded, and whether fully collapsed. */
    void a(boolean enableRefresh, boolean enableLoadMore);
}
