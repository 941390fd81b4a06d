// Replacement for BannerViewPager's BaseBannerAdapter (not served): the pages, repeated so that the banner loops.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    private final List<T> data = new ArrayList<>();

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    int getListSize() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size() > 1 ? Integer.MAX_VALUE : data.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindData(holder, data.get(position % data.size()), position % data.size(), data.size());
    }

    /** Binds one item to its page. */
    protected abstract void bindData(VH holder, T data, int position, int pageSize);

    /** Makes the holder of a page view. */
    public abstract VH createViewHolder(View itemView, int viewType);

    /** The page layout for this view type. */
    public abstract int getLayoutId(int viewType);
}
