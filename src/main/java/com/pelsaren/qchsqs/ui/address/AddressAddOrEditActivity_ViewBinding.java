/*
 * Wires AddressAddOrEditActivity's annotated fields to views in its layout. It routes clicks on
 * the submit button, the region text and the right button to the activity's single onClick, which
 * tells them apart by view id. A required view that is missing or of the wrong type makes the
 * lookup throw an exception naming the field. unbind reverses all of this and may run only once.
 */
package com.pelsaren.qchsqs.ui.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class AddressAddOrEditActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; set to null there, which is how a second
     * unbind is detected.
     */
    private AddressAddOrEditActivity target;

    /**
     * The three clickable views are held apart from the typed fields so their listeners can be
     * removed on unbind.
     */
    private View submitBtnView;
    private View chooseCityView;
    private View rightBtnView;

    public AddressAddOrEditActivity_ViewBinding(final AddressAddOrEditActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
        target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
        // A clickable view is looked up once as a plain View and then cast for the field, so the
        // object that gets the listener is the same one stored in the field.
        submitBtnView = Utils.findRequiredView(source, R.id.bottom_btn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(submitBtnView, R.id.bottom_btn, "field 'submitBtn'", TextView.class);
        // The debouncing listener drops a tap that arrives before the main thread has finished
        // with the previous one, so a fast double tap does not save or delete twice.
        submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        chooseCityView = Utils.findRequiredView(source, R.id.choose_city_txt, "field 'chooseCityTxt' and method 'onClick'");
        target.chooseCityTxt = Utils.castView(chooseCityView, R.id.choose_city_txt, "field 'chooseCityTxt'", TextView.class);
        chooseCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", EditText.class);
        target.defaultCb = Utils.findRequiredViewAsType(source, R.id.default_cb, "field 'defaultCb'", CheckBox.class);
        rightBtnView = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(rightBtnView, R.id.right_btn, "field 'rightBtn'", TextView.class);
        rightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddressAddOrEditActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.nameEdit = null;
        target.telEdit = null;
        target.submitBtn = null;
        target.chooseCityTxt = null;
        target.addressEdit = null;
        target.defaultCb = null;
        target.rightBtn = null;
        target.topView = null;
        target.bottomView = null;

        // Removing the listeners stops these views from calling back into the released activity.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        chooseCityView.setOnClickListener(null);
        chooseCityView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
    }
}
