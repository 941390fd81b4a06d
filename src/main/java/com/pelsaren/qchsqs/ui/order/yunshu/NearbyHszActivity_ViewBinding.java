/*
 * Connects the views in NearbyHszActivity's layout to its fields and click methods, and undoes
 * that in unbind. The constructor looks up each id in the source view and assigns the typed view
 * to the activity. Four clickable views also get a listener that calls back into the activity, and
 * those views are kept in fields so unbind can detach the listeners. unbind clears the activity's
 * fields and the listeners, and may run only once.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;

public class NearbyHszActivity_ViewBinding implements Unbinder {
    private NearbyHszActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View listBtnView;
    private View telBtnView;
    private View dhBtnView;
    private View chooseBtnView;

    @UiThread
    public NearbyHszActivity_ViewBinding(final NearbyHszActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has the wrong type.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.list_btn, "field 'listBtn' and method 'onClick'");
        target.listBtn = Utils.castView(view, R.id.list_btn, "field 'listBtn'", SuperTextView.class);
        listBtnView = view;
        // The debouncing listener drops further clicks until the main thread has run again, so a
        // quick double tap does not open the list screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The list button calls the no-argument onClick; the other three call
                // onClick(View), which switches on the view id.
                target.onClick();
            }
        });
        target.vImg = Utils.findRequiredViewAsType(source, R.id.v_img, "field 'vImg'", RoundedImageView.class);
        target.distanceTxt = Utils.findRequiredViewAsType(source, R.id.distance_txt, "field 'distanceTxt'", TextView.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
        target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
        target.telTxt = Utils.findRequiredViewAsType(source, R.id.tel_txt, "field 'telTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tel_btn, "field 'telBtn' and method 'onClick'");
        target.telBtn = Utils.castView(view, R.id.tel_btn, "field 'telBtn'", ImageView.class);
        telBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dh_btn, "field 'dhBtn' and method 'onClick'");
        target.dhBtn = Utils.castView(view, R.id.dh_btn, "field 'dhBtn'", ImageView.class);
        dhBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", FrameLayout.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        // The choose button has no field in the activity, only the click binding.
        view = Utils.findRequiredView(source, R.id.choose_btn, "method 'onClick'");
        chooseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is read and cleared first, so a second call hits the null check and throws
        // instead of clearing twice.
        NearbyHszActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.listBtn = null;
        target.vImg = null;
        target.distanceTxt = null;
        target.nameTxt = null;
        target.addressTxt = null;
        target.telTxt = null;
        target.telBtn = null;
        target.dhBtn = null;
        target.infoView = null;
        target.topView = null;
        target.map = null;

        // Removing the listeners drops the references they hold to the activity.
        listBtnView.setOnClickListener(null);
        listBtnView = null;
        telBtnView.setOnClickListener(null);
        telBtnView = null;
        dhBtnView.setOnClickListener(null);
        dhBtnView = null;
        chooseBtnView.setOnClickListener(null);
        chooseBtnView = null;
    }
}
