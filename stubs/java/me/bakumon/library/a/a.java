// Replacement for BulletinView's adapter (not served), under the name FragmentHome uses: one view per item.
package me.bakumon.library.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class a<T> {
    private final Context context;
    /** The items, one bulletin each. */
    protected List<T> b;

    public a(Context context, List<T> data) {
        this.context = context;
        b = data;
    }

    public int getCount() {
        return b == null ? 0 : b.size();
    }

    /** The view that shows the item at position. */
    public abstract View a(int position);

    /** Inflates a layout for {@link #a(int)} to fill in. */
    protected View b(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
