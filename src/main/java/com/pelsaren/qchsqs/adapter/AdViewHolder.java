package com.pelsaren.qchsqs.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.AdBean;
import com.cyrorel.exclusive.utils.StringUtils;
import com.zhpan.bannerview.BaseViewHolder;

public class AdViewHolder extends BaseViewHolder<AdBean> {

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(AdBean data, int position, int pageSize) {
        // 数据绑定
        ImageView imageView = findView(R.id.banner_image);
        // Glide is bound to the ImageView, so the request follows that view's lifecycle. A server ad
        // brings its picture's address, a local one its resource id.
        Glide.with(imageView).load(StringUtils.isEmpty(data.big) ? (Object) data.resId : data.big).into(imageView);
    }
}
