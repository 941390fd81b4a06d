/*
 * Binds each CatesGoodsBean to an item_product row for orders in status 1 or 2. The row shows the
 * total price with a ¥ sign, "category-name", the quantity with its unit, and the unit price per
 * unit.
 */
package com.pelsaren.qchsqs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<CatesGoodsBean, BaseViewHolder> {
    public ProductAdapter(int layoutResId, List<CatesGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatesGoodsBean item) {
        helper.setText(R.id.all_price_txt, "￥" + item.total_price);
        helper.setText(R.id.name_txt, item.category_name + "-" + item.name);
        // num and unit are joined with no space, so num 3 and unit "kg" give "3kg".
        helper.setText(R.id.zl_txt, item.num + item.unit);
        // For example, a unit_price of 2 with unit "kg" shows "2元/kg".
        helper.setText(R.id.price_txt, item.unit_price + "元/" + item.unit);
    }
}
