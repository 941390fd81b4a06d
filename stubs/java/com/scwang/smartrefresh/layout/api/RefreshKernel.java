// Replacement for SmartRefreshLayout 1.x (not served): api.RefreshKernel, as the first commit's util/DesignUtil.java uses it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    /** The layout this kernel drives. */
    RefreshLayout getRefreshLayout();
}
