// Replacement for SmartRefreshLayout 1.x (not served): api.RefreshLayout, the members the app calls under the names it uses.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh after {@code delayed} ms. */
    void b(int delayed);

    /** Clears the no-more-data state, so load-more works again. */
    void b();

    /** Ends the load-more after {@code delayed} ms. */
    void c(int delayed);

    /** Ends the refresh now. */
    void c();

    /** Ends the load-more and stops further load-mores until {@link #b()}. */
    void e();

    /** Enables or disables nested scrolling. */
    void e(boolean enabled);
}
