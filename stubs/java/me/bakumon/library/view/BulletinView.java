// Replacement for BulletinView (not served): a ViewFlipper with one child per adapter item, flipping every bulletinInterval ms.
package me.bakumon.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import me.bakumon.library.LibraryResources;
import me.bakumon.library.adapter.BulletinAdapter;

/**
 * Makes one child per adapter item, each click reporting its position, and flips only with two or
 * more children; interval (default 3000 ms) and animations come from XML attributes.
 */
public class BulletinView extends ViewFlipper {
    private OnBulletinItemClickListener listener;

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, LibraryResources.Styleable.BulletinView);
        setFlipInterval(array.getInteger(LibraryResources.Styleable.BulletinView_bulletinInterval, 3000));
        setInAnimation(context, array.getResourceId(LibraryResources.Styleable.BulletinView_bulletinEnterAnim, LibraryResources.Anim.bulletin_item_enter));
        setOutAnimation(context, array.getResourceId(LibraryResources.Styleable.BulletinView_bulletinLeaveAnim, LibraryResources.Anim.bulletin_item_leave));
        array.recycle();
    }

    /** Replaces the bulletins with the adapter's, and flips them when there are two or more. */
    public void setAdapter(BulletinAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBulletinItemClick(position);
                }
            });
            addView(view);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }
}
