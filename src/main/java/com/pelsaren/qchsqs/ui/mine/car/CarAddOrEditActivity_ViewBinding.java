/*
 * Wires CarAddOrEditActivity's view fields to the layout and routes the add, remove and submit
 * buttons to its onClick; unbind undoes all of it. The constructor looks up each view by id and
 * throws if one is missing or has the wrong type. The three clickable views are also kept in
 * fields of their own, so unbind can still detach their listeners after the activity's fields are
 * nulled.
 */
package com.pelsaren.qchsqs.ui.mine.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class CarAddOrEditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on the first unbind, so a second call throws.
     */
    private CarAddOrEditActivity target;

    /**
     * Kept apart from target.carAddBtn, which unbind nulls, so its listener can still be removed.
     */
    private View carAddBtnView;
    private View carCancelBtnView;
    private View bottomBtnView;

    public CarAddOrEditActivity_ViewBinding(CarAddOrEditActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.carNameEdit = Utils.findRequiredViewAsType(source, R.id.car_name_edit, "field 'carNameEdit'", EditText.class);
        target.carNoEdit = Utils.findRequiredViewAsType(source, R.id.car_no_edit, "field 'carNoEdit'", EditText.class);
        target.carCcEdit = Utils.findRequiredViewAsType(source, R.id.car_cc_edit, "field 'carCcEdit'", EditText.class);
        target.carZzEdit = Utils.findRequiredViewAsType(source, R.id.car_zz_edit, "field 'carZzEdit'", EditText.class);
        // Clickable views are found as a plain View and then cast, so one lookup serves both the
        // listener and the typed field.
        view = Utils.findRequiredView(source, R.id.car_add_btn, "field 'carAddBtn' and method 'onClick'");
        target.carAddBtn = Utils.castView(view, R.id.car_add_btn, "field 'carAddBtn'", ImageView.class);
        carAddBtnView = view;
        // DebouncingOnClickListener ignores clicks that follow another one too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onClick, which tells the buttons apart by view
                // id.
                target.onClick(v);
            }
        });
        target.carImgView = Utils.findRequiredViewAsType(source, R.id.car_img_view, "field 'carImgView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.car_cancel_btn, "field 'carCancelBtn' and method 'onClick'");
        target.carCancelBtn = Utils.castView(view, R.id.car_cancel_btn, "field 'carCancelBtn'", ImageView.class);
        carCancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.defaultCb = Utils.findRequiredViewAsType(source, R.id.default_cb, "field 'defaultCb'", CheckBox.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CarAddOrEditActivity target = this.target;
        // Throws if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.carNameEdit = null;
        target.carNoEdit = null;
        target.carCcEdit = null;
        target.carZzEdit = null;
        target.carAddBtn = null;
        target.carImgView = null;
        target.carCancelBtn = null;
        target.defaultCb = null;
        target.rootView = null;
        target.bottomBtn = null;

        // Removing the listeners stops clicks from reaching an activity whose fields are cleared.
        carAddBtnView.setOnClickListener(null);
        carAddBtnView = null;
        carCancelBtnView.setOnClickListener(null);
        carCancelBtnView = null;
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
    }
}
