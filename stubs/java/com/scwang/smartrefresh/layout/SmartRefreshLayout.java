// Replacement for SmartRefreshLayout 1.x (not served): wraps its content child; a pull down refreshes, a pull up at the end or a scroll to the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData;
    private float downY;
    private final int slop;
    /** How far (half the finger's travel) the content must be pulled to trigger. */
    private final float trigger;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A scroll that reaches the end of the content loads more.
        getChildAt(0).setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (y > oldY && !v.canScrollVertically(1)) {
                loadMore();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Starts a refresh as a pull would; false when one cannot start now. */
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    private void loadMore() {
        if (!refreshing && !loading && !noMoreData && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> refreshing = false, delayed);
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public void setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    /** Whether a vertical drag of dy pulls the content: down at its top, or up at its end. */
    private boolean pulls(float dy) {
        View content = getChildAt(0);
        return dy > slop && !content.canScrollVertically(-1) || dy < -slop && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulls(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pulls(dy) ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                if (content.getTranslationY() >= trigger) {
                    autoRefresh();
                } else if (content.getTranslationY() <= -trigger) {
                    loadMore();
                }
                // falls through: the content springs back
            case MotionEvent.ACTION_CANCEL:
                content.animate().translationY(0);
                break;
        }
        return true;
    }
}
