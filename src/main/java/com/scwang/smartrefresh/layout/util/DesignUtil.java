/*
 * When the given view is a CoordinatorLayout, nested scrolling on the refresh layout is turned off
 * and each AppBarLayout child reports its offset to the callback; any other view is left as it is.
 */
package com.scwang.smartrefresh.layout.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

/**
 * 工具
 */
public class DesignUtil {


    /**
     * 关联 AppBar
     * @param view 具体的平移 View,例如:CoordinatorLayout
     */
    public static void checkCoordinatorLayout(final View view, final RefreshKernel kernel, final CoordinatorLayoutListener callback) {
        try {
            if (view instanceof CoordinatorLayout) {

                kernel.getRefreshLayout().setEnableNestedScroll(false);

                final ViewGroup coordinatorLayout = (ViewGroup) view;
                // Walks the children from last to first and adds a listener to every AppBarLayout
                // found, not just the first.
                for (int j = coordinatorLayout.getChildCount() - 1; j >= 0; j--) {
                    View appBar = coordinatorLayout.getChildAt(j);
                    if (appBar instanceof AppBarLayout) {
                        ((AppBarLayout) appBar).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout layout, int offset) {
                                // The first flag is true when the bar is fully expanded, the
                                // second when it is fully collapsed. With a scroll range of 300,
                                // offset 0 gives (true, false), -120 gives (false, false) and -300
                                // gives (false, true).
                                callback.onCoordinatorUpdate(offset>=0,(layout.getTotalScrollRange() + offset <= 0));
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
