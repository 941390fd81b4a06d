/*
 * Connects HuishouConfrimOrderActivity's annotated fields to the views in its layout and sends
 * taps on both bottom buttons to its onClick. The constructor finds each view by id in source,
 * casts it to the field's type and assigns it. It also keeps the two clickable views so their
 * listeners can be removed later. unbind clears every field and both listeners, and it can run
 * only once per binding.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class HuishouConfrimOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected.
     */
    private HuishouConfrimOrderActivity target;

    /**
     * Kept apart from target.bottomBtn because unbind clears the activity's fields before it
     * removes the listeners.
     */
    private View bottomBtnView;
    private View bottomBtn1View;

    public HuishouConfrimOrderActivity_ViewBinding(final HuishouConfrimOrderActivity target, View source) {
        this.target = target;

        // Reused for both button lookups, which need the raw View before the cast so the listener
        // can be attached to it.
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type. Binding therefore fails at once
        // instead of leaving a null field.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.orderNoTxt = Utils.findRequiredViewAsType(source, R.id.order_no_txt, "field 'orderNoTxt'", TextView.class);
        target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", ImageView.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
        target.telTxt = Utils.findRequiredViewAsType(source, R.id.tel_txt, "field 'telTxt'", TextView.class);
        target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
        target.productRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'productRv'", RecyclerView.class);
        target.remarkTxt = Utils.findRequiredViewAsType(source, R.id.remark_txt, "field 'remarkTxt'", TextView.class);
        target.createTimeTxt = Utils.findRequiredViewAsType(source, R.id.create_time_txt, "field 'createTimeTxt'", TextView.class);
        target.jdTimeTxt = Utils.findRequiredViewAsType(source, R.id.jd_time_txt, "field 'jdTimeTxt'", TextView.class);
        target.huishouTimeTxt = Utils.findRequiredViewAsType(source, R.id.huishou_time_txt, "field 'huishouTimeTxt'", TextView.class);
        target.qsNameTxt = Utils.findRequiredViewAsType(source, R.id.qs_name_txt, "field 'qsNameTxt'", TextView.class);
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread has
        // run again, so a quick double tap opens one payment dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view through so onClick can tell the two buttons apart by id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1' and method 'onClick'");
        target.bottomBtn1 = Utils.castView(view, R.id.bottom_btn1, "field 'bottomBtn1'", SuperTextView.class);
        bottomBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain field with no click handler.
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HuishouConfrimOrderActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.orderNoTxt = null;
        target.typeImg = null;
        target.nameTxt = null;
        target.telTxt = null;
        target.addressTxt = null;
        target.productRv = null;
        target.remarkTxt = null;
        target.createTimeTxt = null;
        target.jdTimeTxt = null;
        target.huishouTimeTxt = null;
        target.qsNameTxt = null;
        target.priceTxt = null;
        target.bottomBtn = null;
        target.bottomBtn1 = null;
        target.bottomView = null;

        // The listeners are anonymous classes that hold target. Removing them stops the button
        // views from keeping the activity reachable.
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
        bottomBtn1View.setOnClickListener(null);
        bottomBtn1View = null;
    }
}
