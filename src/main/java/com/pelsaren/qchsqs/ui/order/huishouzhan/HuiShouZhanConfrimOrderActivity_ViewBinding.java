/*
 * Connects HuiShouZhanConfrimOrderActivity's annotated fields to views in the inflated layout, and
 * routes five clickable views to target.onClick. The clicks go through DebouncingOnClickListener,
 * which drops rapid repeat taps. The constructor looks up every id with findRequiredView, which
 * throws if the layout lacks one, so layout and fields must stay in step. unbind reverses all of
 * this once: it nulls the activity's fields and detaches the listeners held in this object.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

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

public class HuiShouZhanConfrimOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private HuiShouZhanConfrimOrderActivity target;

    /**
     * The clickable views are kept here only so that unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View orderBtnView;
    private View addViewView;
    private View addressViewView;
    private View bottomBtnView;
    private View bottomBtn1View;

    /**
     * source is the root view searched for every id. Each lookup passes a field description that
     * ends up in the error if the id is missing or has the wrong type.
     */
    public HuiShouZhanConfrimOrderActivity_ViewBinding(final HuiShouZhanConfrimOrderActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.huishouRv = Utils.findRequiredViewAsType(source, R.id.huishou_rv, "field 'huishouRv'", RecyclerView.class);
        target.shouyiTxt = Utils.findRequiredViewAsType(source, R.id.shouyi_txt, "field 'shouyiTxt'", TextView.class);
        // For clickable views the lookup and the cast are split, so the same View can be both
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.order_btn, "field 'orderBtn' and method 'onClick'");
        target.orderBtn = Utils.castView(view, R.id.order_btn, "field 'orderBtn'", TextView.class);
        orderBtnView = view;
        // Every click on order_btn, add_view, address_view, bottom_btn and bottom_btn1 reaches the
        // one onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onClick'");
        target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", LinearLayout.class);
        addViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in a single step.
        target.rView = Utils.findRequiredViewAsType(source, R.id.r_view, "field 'rView'", ImageView.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
        target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onClick'");
        target.addressView = Utils.castView(view, R.id.address_view, "field 'addressView'", RelativeLayout.class);
        addressViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1' and method 'onClick'");
        target.bottomBtn1 = Utils.castView(view, R.id.bottom_btn1, "field 'bottomBtn1'", SuperTextView.class);
        bottomBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    }

    /**
     * Can be called once per binding. It releases the activity's view references so they do not
     * outlive the layout.
     */
    @Override
    public void unbind() {
        HuiShouZhanConfrimOrderActivity target = this.target;
        // A second call fails fast with IllegalStateException instead of dereferencing the already
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.huishouRv = null;
        target.shouyiTxt = null;
        target.orderBtn = null;
        target.addView = null;
        target.rView = null;
        target.nameTxt = null;
        target.addressTxt = null;
        target.addressView = null;
        target.priceTxt = null;
        target.bottomBtn = null;
        target.bottomBtn1 = null;
        target.bottomView = null;

        // Listeners are cleared through the views kept here because the activity's fields were
        // nulled above.
        orderBtnView.setOnClickListener(null);
        orderBtnView = null;
        addViewView.setOnClickListener(null);
        addViewView = null;
        addressViewView.setOnClickListener(null);
        addressViewView = null;
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
        bottomBtn1View.setOnClickListener(null);
        bottomBtn1View = null;
    }
}
