// Replacement for BannerViewPager 3.x (not served): a looping ViewPager2 banner that turns every interval ms and draws a slider indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class BannerViewPager extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter adapter;
    private int interval = 3000, pageMargin, revealWidth, pageStyle, indicatorStyle, slideMode, indicatorGravity;
    private int normalColor = Color.LTGRAY, checkedColor = Color.WHITE;
    private int normalWidth = BannerUtils.dp2px(8), checkedWidth = normalWidth;
    private int current;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pager = new ViewPager2(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                current = position;
                offset = positionOffset;
                invalidate();
            }
        });
    }

    /** Page margin in px. */
    public BannerViewPager setPageMargin(int margin) {
        pageMargin = margin;
        return pages();
    }

    /** How much of the neighbouring pages shows, in px, for any page style but NORMAL (0). */
    public BannerViewPager setRevealWidth(int width) {
        revealWidth = width;
        return pages();
    }

    /** Page style: NORMAL (0) shows one page at a time; the others show the neighbours. */
    public BannerViewPager setPageStyle(int style) {
        pageStyle = style;
        return pages();
    }

    // Any page style but NORMAL (0) only pads the pages by revealWidth plus the margin on each
    // side. The library's scale style also shrinks the neighbouring pages, which this stub never
    // does.
    private BannerViewPager pages() {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        int padding = pageStyle == 0 ? 0 : revealWidth + pageMargin;
        pages.setPadding(padding, 0, padding, 0);
        pages.setClipToPadding(false);
        pager.setPageTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    public BannerViewPager setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        return this;
    }

    /** Indicator style: CIRCLE (0), DASH (2) or ROUND_RECT (4). */
    public BannerViewPager setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    /** Indicator slide mode: NORMAL (0) jumps, SMOOTH (2) follows the swipe. */
    public BannerViewPager setIndicatorSlideMode(int mode) {
        slideMode = mode;
        return this;
    }

    /** Indicator gravity: CENTER (0), START (2) or END (4). */
    public BannerViewPager setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    /** Auto-turn interval in ms. */
    public BannerViewPager setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Indicator colours. */
    public BannerViewPager setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    /** Indicator slider widths in px. */
    public BannerViewPager setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    /** Shows these items from the first one, and starts turning when there are two or more. */
    public void create(List list) {
        adapter.setData(list);
        int size = adapter.getListSize();
        pager.setCurrentItem(size > 1 ? Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % size : 0, false);
        startLoop();
    }

    private void startLoop() {
        removeCallbacks(loop);
        if (adapter != null && adapter.getListSize() > 1) {
            postDelayed(loop, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A finger on the banner holds it; lifting it starts the timer again.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(loop);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int size = adapter == null ? 0 : adapter.getListSize();
        if (size < 2) {
            return;
        }
        float slot = Math.max(normalWidth, checkedWidth), gap = normalWidth;
        float height = indicatorStyle == 0 ? normalWidth : normalWidth / 2F;
        float radius = indicatorStyle == 2 ? 0 : height / 2;
        float total = size * slot + (size - 1) * gap, margin = BannerUtils.dp2px(10);
        float left = indicatorGravity == 2 ? margin : indicatorGravity == 4 ? getWidth() - margin - total : (getWidth() - total) / 2;
        float top = getHeight() - margin - height;
        paint.setColor(normalColor);
        for (int i = 0; i < size; i++) {
            float x = left + i * (slot + gap) + (slot - normalWidth) / 2;
            canvas.drawRoundRect(x, top, x + normalWidth, top + height, radius, radius, paint);
        }
        int position = current % size;
        // Only SMOOTH (2) follows the swipe here. Every other mode jumps like NORMAL once the
        // swipe passes half a page, including the library's worm, colour and scale modes.
        float moved = slideMode == 2 && position < size - 1 ? offset : offset > 0.5F && position < size - 1 ? 1 : 0;
        float x = left + (position + moved) * (slot + gap) + (slot - checkedWidth) / 2;
        paint.setColor(checkedColor);
        canvas.drawRoundRect(x, top, x + checkedWidth, top + height, radius, radius, paint);
    }
}
