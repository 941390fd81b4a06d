// Replacement for SmartRefreshLayout 1.x (not served): api.RefreshLayout, with the members the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh after {@code delayed} ms. */
    void finishRefresh(int delayed);

    /** Clears the no-more-data state, so load-more works again. */
    void resetNoMoreData();

    /** Ends the load-more after {@code delayed} ms. */
    void finishLoadMore(int delayed);

    /** Ends the refresh now. */
    void finishRefresh();

    /** Ends the load-more and stops further load-mores until {@link #resetNoMoreData()}. */
    void finishLoadMoreWithNoMoreData();

    /** Enables or disables nested scrolling. */
    void setEnableNestedScroll(boolean enabled);
}
