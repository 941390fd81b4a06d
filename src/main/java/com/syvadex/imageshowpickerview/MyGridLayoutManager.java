package com.syvadex.imageshowpickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that catches layout-time exceptions and logs them instead of letting them
 * crash the list.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    /**
     * @param context       Current context, will be used to access resources.
     * @param attrs         Layout attributes.
     * @param defStyleAttr  Style attribute to use to tweak layout defaults.
     * @param defStyleRes   Style resource to use to tweak layout defaults.
     */
    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Returning false turns off predictive item animations for this layout manager.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Exceptions thrown during layout are printed and dropped, so the children may be left
        // partly laid out.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
        // An IllegalArgumentException from prefetching is logged and ignored, and that prefetch
        // pass is skipped.
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (IllegalArgumentException e) {
            Log.e("TAG", "catch exception");
        }
    }
}
