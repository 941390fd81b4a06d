package com.pelsaren.qchsqs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;

import java.util.List;

/**
 * Same layout and fields as TransportProductAdapter, except the quantity comes from recycle_num
 * instead of num; used for status 4.
 */
public class RecycledProductAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {
    public RecycledProductAdapter(int layoutResId, List<CatesGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
        helper.setText(R.id.price_txt, "￥" + item.total_price);
        helper.setText(R.id.name_txt, item.category_name + "-" + item.name);
        helper.setText(R.id.zl_txt, item.recycle_num + item.unit);
        helper.setText(R.id.dj_txt, item.unit_price + "元/" + item.unit);
    }
}
