/*
 * Connects HuishouOrderDetailActivity's annotated fields to the views in its layout and sends taps
 * on the bottom button to the activity's onClick. The constructor looks each view up by id in
 * source, casts it to the field's type and assigns it. It keeps the one clickable view so unbind
 * can remove its listener. unbind clears every field and the listener, and it may be called only
 * once.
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

public class HuishouOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a repeated unbind is recognised.
     */
    private HuishouOrderDetailActivity target;

    /**
     * Kept apart from target.bottomBtn because unbind clears the activity's fields before it
     * removes the listener.
     */
    private View bottomBtnView;

    public HuishouOrderDetailActivity_ViewBinding(final HuishouOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException naming the field if the id is missing or the view has
        // another type, so a layout mismatch fails during binding.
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
        target.payTxtTxt = Utils.findRequiredViewAsType(source, R.id.pay_txt_txt, "field 'payTxtTxt'", TextView.class);
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
        // Looked up as a raw View first so the click listener can be attached before the cast
        // result is stored.
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = view;
        // DebouncingOnClickListener ignores a click that follows another before the main thread
        // has run again, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onClick; the tapped view is not needed because only one
                // button is bound.
                target.onClick();
            }
        });
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
        // view1 and bottomView are bound as plain fields; showOrderDetail toggles their
        // visibility.
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HuishouOrderDetailActivity target = this.target;
        // A second call throws rather than passing silently.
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
        target.payTxtTxt = null;
        target.priceTxt = null;
        target.bottomBtn = null;
        target.bottomView = null;
        target.view1 = null;

        // The anonymous listener holds target. Clearing it stops the button view from keeping the
        // activity reachable.
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
    }
}
