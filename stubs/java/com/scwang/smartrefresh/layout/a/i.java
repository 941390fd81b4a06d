// Replacement for SmartRefreshLayout 1.x (not served): RefreshKernel as the first commit's c/a.java names it.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface i {
    /** The layout this kernel drives. */
    RefreshLayout a();
}
