// Replacement for BulletinView's BulletinAdapter (not served): one view per item.
package me.bakumon.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BulletinAdapter<T> {
    private final Context context;
    /** The items, one bulletin each. */
    protected List<T> mData;

    public BulletinAdapter(Context context, List<T> data) {
        this.context = context;
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /** The view that shows the item at position. */
    public abstract View getView(int position);

    /** Inflates a layout for {@link #getView(int)} to fill in. */
    protected View getRootView(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
