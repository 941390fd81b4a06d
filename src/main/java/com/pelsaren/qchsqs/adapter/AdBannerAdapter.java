/*
 * Banner adapter for AdBean pages: every view type inflates item_slide_mode, each item view is
 * wrapped in an AdViewHolder, and binding is handed to that holder's bindData with the position
 * and page size.
 */
package com.pelsaren.qchsqs.adapter;

import android.view.View;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.AdBean;
import com.zhpan.bannerview.BaseBannerAdapter;

public class AdBannerAdapter extends BaseBannerAdapter<AdBean,AdViewHolder> {

    @Override
    protected void bindData(AdViewHolder holder, AdBean data, int position, int pageSize) {
        // 实现 VH 的数据绑定
        holder.bindData(data,position,pageSize);
    }

    @Override
    public AdViewHolder createViewHolder(View itemView, int viewType) {
        return new AdViewHolder(itemView);
    }



    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_slide_mode;
    }
}
