/*
 * Binds each CatesGoodsBean to an item_product1 row for orders in status 3 or 5. It fills the same
 * values as ProductAdapter, but the total goes to price_txt and the unit price to dj_txt, as that
 * layout expects.
 */
package com.pelsaren.qchsqs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;

import java.util.List;

public class TransportProductAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {
    public TransportProductAdapter(int layoutResId, List<CatesGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
        helper.setText(R.id.price_txt, "￥" + item.total_price);
        helper.setText(R.id.name_txt, item.category_name + "-" + item.name);
        // The quantity comes from num, so with num 3 and unit "kg" it shows "3kg".
        helper.setText(R.id.zl_txt,  item.num + item.unit);
        helper.setText(R.id.dj_txt, item.unit_price + "元/" + item.unit);
    }
}
