// Replacement for BannerViewPager's BaseViewHolder (not served), under the name the app uses.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class b_2<T> extends RecyclerView.ViewHolder {
    public b_2(View itemView) {
        super(itemView);
    }

    /** The view with this id in the page. */
    protected <V extends View> V a(int id) {
        return itemView.findViewById(id);
    }
}
