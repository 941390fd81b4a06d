package com.pelsaren.qchsqs.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.AdBean;
import com.zhpan.bannerview.b_2;

public class AdViewHolder extends b_2<AdBean> {

    public AdViewHolder(View itemView) {
        super(itemView);
        ImageView imageView = a(R.id.banner_image);
    }

    public void bindData(AdBean data, int position, int pageSize) {
        // 数据绑定
        ImageView imageView = a(R.id.banner_image);
        // Glide is bound to the ImageView, so the request follows that view's lifecycle.
        Glide.with(imageView).load(R.mipmap.banner_img).into(imageView);
    }
}
