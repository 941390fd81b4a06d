/*
 * Binds each OrderBean to an order card whose layout depends on order_status. send_flag picks the
 * type icon. Each status from 1 to 5 sets the header fields, shows or hides the address, button,
 * checkbox, amount and recycle-station blocks, and labels the buttons. It then attaches one of
 * three nested product adapters to product_rv, all sharing the same goods list. For any status
 * outside 1–5 only the icon, the status text and the layout manager are set.
 */
package com.pelsaren.qchsqs.ui.adapter;

import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CatesGoodsBean;
import com.pelsaren.qchsqs.bean.OrderBean;
import com.cyrorel.exclusive.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderAdapter(int layoutResId, List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {

        // A send_flag of 1 selects order_qu_img, and any other value selects order_yun_img.
        if(item.send_flag == 1) {
            helper.setBackgroundResource(R.id.type_img, R.mipmap.order_qu_img);
        } else {
            helper.setBackgroundResource(R.id.type_img, R.mipmap.order_yun_img);
        }

        helper.setText(R.id.order_status_txt, item.order_status_str);

        // Starts as a new empty list and is replaced by goods_list only when goods_list passes the
        // StringUtils check and has at least one entry, so otherwise the nested adapters get an
        // empty list.
        List<CatesGoodsBean> list = new ArrayList<>();

        if (!StringUtils.isEmpty(item.goods_list) && item.goods_list.size() > 0) {
            list = item.goods_list;
        }

        // Each bind gives the nested list a new vertical LinearLayoutManager and then a new
        // adapter.
        RecyclerView productRv = helper.getView(R.id.product_rv);
        productRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // All three are built, but only the one for the status is attached: 1 and 2 use
        // ProductAdapter, 3 and 5 TransportProductAdapter, 4 RecycledProductAdapter.
        ProductAdapter productAdp = new ProductAdapter(R.layout.item_product, list);
        TransportProductAdapter transportProductAdp = new TransportProductAdapter(R.layout.item_product1, list);
        RecycledProductAdapter recycledProductAdp = new RecycledProductAdapter(R.layout.item_product1, list);

        /**
         * 待接单
         */
        if (item.order_status == 1) {
            // Status 1 shows the customer's order number, contact and address. It keeps the reject
            // button and the main button visible, hides the checkbox, recycle-station, amount and
            // time blocks, and labels the main button "accept order now".
            helper.setText(R.id.order_no_txt, item.ordernum);
            helper.setText(R.id.name_txt, item.linkman);
            helper.setText(R.id.tel_txt, item.tel);
            helper.setText(R.id.address_txt, item.address);

            helper.setGone(R.id.btn_view, false);
            helper.setGone(R.id.address_view, false);
            helper.setGone(R.id.hsz_address_view, true);
            helper.setGone(R.id.shouyi_view, true);
            helper.setGone(R.id.time_view, true);
            helper.setGone(R.id.cb_view, true);
            helper.setGone(R.id.ju_btn, false);
            helper.setGone(R.id.hd_btn, true);
            helper.setGone(R.id.operation_btn, false);
            helper.setText(R.id.operation_btn, "立即接单");

            productRv.setAdapter(productAdp);
            productAdp.notifyDataSetChanged();
        }

        /**
         * 待核收
         */
        if (item.order_status == 2) {
            // Status 2 matches status 1, except that the reject button is hidden and the main
            // button label depends on need_pay.
            helper.setText(R.id.order_no_txt, item.ordernum);
            helper.setText(R.id.name_txt, item.linkman);
            helper.setText(R.id.tel_txt, item.tel);
            helper.setText(R.id.address_txt, item.address);

            helper.setGone(R.id.btn_view, false);
            helper.setGone(R.id.address_view, false);
            helper.setGone(R.id.hsz_address_view, true);
            helper.setGone(R.id.shouyi_view, true);
            helper.setGone(R.id.time_view, true);
            helper.setGone(R.id.cb_view, true);
            helper.setGone(R.id.ju_btn, true);
            helper.setGone(R.id.hd_btn, true);
            helper.setGone(R.id.operation_btn, false);
            // A need_pay of 0 gives "verify recycled products", and any other value gives "go
            // pay".
            if(item.need_pay == 0) {
                helper.setText(R.id.operation_btn, "核实回收产品");
            } else {
                helper.setText(R.id.operation_btn, "去支付");
            }

            productRv.setAdapter(productAdp);
            productAdp.notifyDataSetChanged();
        }

        if (item.order_status == 3) {
            // Status 3 adds the selection checkbox and a "total" amount row to the status 1
            // layout, and labels the main button "transport now".
            helper.setText(R.id.order_no_txt, item.ordernum);
            helper.setText(R.id.name_txt, item.linkman);
            helper.setText(R.id.tel_txt, item.tel);
            helper.setText(R.id.address_txt, item.address);

            helper.setGone(R.id.btn_view, false);
            helper.setGone(R.id.address_view, false);
            helper.setGone(R.id.hsz_address_view, true);
            helper.setGone(R.id.shouyi_view, false);
            helper.setGone(R.id.time_view, true);
            helper.setGone(R.id.cb_view, false);
            ((CheckBox) helper.getView(R.id.cb)).setChecked(item.is_choose);
            helper.setText(R.id.shouyi_label, "合计");
            // The amount gets a 元 suffix, so a total of 12.5 displays as "12.5元".
            helper.setText(R.id.shouyi_txt, item.total + "元");
            helper.setGone(R.id.ju_btn, true);
            helper.setGone(R.id.hd_btn, true);
            helper.setGone(R.id.operation_btn, false);
            helper.setText(R.id.operation_btn, "立即运输");

            productRv.setAdapter(transportProductAdp);
            transportProductAdp.notifyDataSetChanged();
        }

        if (item.order_status == 4) {
            // From status 4 on, the card shows the transport order number, and the name, phone and
            // address come from item.recycle instead of the customer fields.
            helper.setText(R.id.order_no_txt, item.transport_ordernum);
            helper.setText(R.id.name_txt, item.recycle.name);
            helper.setText(R.id.tel_txt, item.recycle.tel);
            helper.setText(R.id.address_txt, item.recycle.address);

            helper.setGone(R.id.btn_view, false);
            helper.setGone(R.id.address_view, false);
            helper.setGone(R.id.hsz_address_view, true);
            helper.setGone(R.id.shouyi_view, false);
            helper.setGone(R.id.time_view, true);
            helper.setText(R.id.shouyi_label, "合计");
            helper.setText(R.id.shouyi_txt, item.recycle_total + "元");
            helper.setGone(R.id.cb_view, true);
            helper.setGone(R.id.ju_btn, true);
            // Status 4 shows the check button, labelled by need_pay just as the main button is in
            // status 2, and labels the main button "navigate there".
            helper.setGone(R.id.hd_btn, false);
            helper.setGone(R.id.operation_btn, false);
            helper.setText(R.id.operation_btn, "导航前往");

            // A need_pay of 0 gives "check recycled products", and any other value gives "go pay".
            if(item.need_pay == 0) {
                helper.setText(R.id.hd_btn, "核对回收产品");
            } else {
                helper.setText(R.id.hd_btn, "去支付");
            }

            productRv.setAdapter(recycledProductAdp);
            recycledProductAdp.notifyDataSetChanged();
        }

        /**
         * 已支付
         */
        if (item.order_status == 5) {
            // Status 5 hides the customer address and every button. It shows the recycle-station
            // block with create_time, recycle_total and pay_time, and labels the amount row
            // "profit earned".
            helper.setText(R.id.order_no_txt, item.transport_ordernum);
            helper.setGone(R.id.address_view, true);
            helper.setGone(R.id.btn_view, true);
            helper.setGone(R.id.hsz_address_view, false);
            helper.setText(R.id.hsz_name_txt, item.recycle.name);
            helper.setText(R.id.hsz_address_txt, item.recycle.address);
            helper.setText(R.id.yunshu_time_txt, item.create_time);
            helper.setText(R.id.shoukuan_txt, item.recycle_total);
            helper.setText(R.id.jy_time_txt, item.pay_time);
            helper.setGone(R.id.shouyi_view, false);
            helper.setGone(R.id.time_view, true);
            helper.setText(R.id.shouyi_label, "获得收益");
            // profit_total gets the same 元 suffix as the totals, for example 8 displays as "8元".
            helper.setText(R.id.shouyi_txt, item.profit_total + "元");
            helper.setGone(R.id.cb_view, true);
            helper.setGone(R.id.ju_btn, true);
            helper.setGone(R.id.hd_btn, true);
            helper.setGone(R.id.operation_btn, true);
            productRv.setAdapter(transportProductAdp);
            transportProductAdp.notifyDataSetChanged();
        }
    }


}
