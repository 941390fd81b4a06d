/*
 * Looks up each view the activity binds by id, assigns it to the matching field, and fails with
 * the field's name when a view is missing or is the wrong class. Six of these views get debouncing
 * listeners that forward clicks to target.onClick, and each is also kept in its own field. unbind
 * nulls every view field on the activity, then detaches the kept listeners, and a second call
 * throws because target is already null.
 */
package com.pelsaren.qchsqs.ui.kshs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lihang.ShadowLayout;
import com.pelsaren.qchsqs.R;

public class AddMtActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private AddMtActivity target;

    /**
     * Clickable views are kept here so unbind can still reach them to remove listeners after the
     * activity's own fields are nulled.
     */
    private View viewRView;
    private View viewAddressTxt;
    private View viewIdCardFrontAddBtn;
    private View viewIdCardFrontCancelBtn;
    private View viewBottomBtn;
    private View viewGetCodeBtn;

    /**
     * source is the root that gets searched. findRequiredView throws when an id is absent, and
     * castView and findRequiredViewAsType throw when the view is not the declared class, naming
     * the field in the message.
     */
    public AddMtActivity_ViewBinding(final AddMtActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: it is found, cast into the activity field, kept
        // in a view field here, and then given a listener.
        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.mdNameEdit = Utils.findRequiredViewAsType(source, R.id.md_name_edit, "field 'mdNameEdit'", EditText.class);
        target.mdNameView = Utils.findRequiredViewAsType(source, R.id.md_name_view, "field 'mdNameView'", LinearLayout.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
        target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.r_view, "field 'rView' and method 'onClick'");
        target.rView = Utils.castView(view, R.id.r_view, "field 'rView'", ShadowLayout.class);
        viewRView = view;
        // DebouncingOnClickListener ignores later clicks on any bound view until the main thread
        // has run after the first one, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_txt, "field 'addressTxt' and method 'onClick'");
        target.addressTxt = Utils.castView(view, R.id.address_txt, "field 'addressTxt'", TextView.class);
        viewAddressTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.addressTxt1 = Utils.findRequiredViewAsType(source, R.id.address_txt1, "field 'addressTxt1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_card_front_add_btn, "field 'idCardFrontAddBtn' and method 'onClick'");
        target.idCardFrontAddBtn = Utils.castView(view, R.id.id_card_front_add_btn, "field 'idCardFrontAddBtn'", ImageView.class);
        viewIdCardFrontAddBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idCardFrontImgView = Utils.findRequiredViewAsType(source, R.id.id_card_front_img_view, "field 'idCardFrontImgView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_card_front_cancel_btn, "field 'idCardFrontCancelBtn' and method 'onClick'");
        target.idCardFrontCancelBtn = Utils.castView(view, R.id.id_card_front_cancel_btn, "field 'idCardFrontCancelBtn'", ImageView.class);
        viewIdCardFrontCancelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mtView = Utils.findRequiredViewAsType(source, R.id.mt_view, "field 'mtView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        viewBottomBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.bqView = Utils.findRequiredViewAsType(source, R.id.bq_view, "field 'bqView'", LinearLayout.class);
        target.tagsRv = Utils.findRequiredViewAsType(source, R.id.tags_rv, "field 'tagsRv'", RecyclerView.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
        target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
        viewGetCodeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddMtActivity target = this.target;
        // Stops a second unbind, since the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any fields are touched, so even an unbind that fails partway
        // can't run twice.
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.mdNameEdit = null;
        target.mdNameView = null;
        target.nameEdit = null;
        target.telEdit = null;
        target.rView = null;
        target.addressTxt = null;
        target.addressTxt1 = null;
        target.idCardFrontAddBtn = null;
        target.idCardFrontImgView = null;
        target.idCardFrontCancelBtn = null;
        target.mtView = null;
        target.bottomBtn = null;
        target.bottomView = null;
        target.rootView = null;
        target.bqView = null;
        target.tagsRv = null;
        target.codeEdit = null;
        target.getCodeBtn = null;
        target.codeView = null;

        // The listeners are removed through the kept references because the activity fields that
        // pointed at these views are already null here.
        viewRView.setOnClickListener(null);
        viewRView = null;
        viewAddressTxt.setOnClickListener(null);
        viewAddressTxt = null;
        viewIdCardFrontAddBtn.setOnClickListener(null);
        viewIdCardFrontAddBtn = null;
        viewIdCardFrontCancelBtn.setOnClickListener(null);
        viewIdCardFrontCancelBtn = null;
        viewBottomBtn.setOnClickListener(null);
        viewBottomBtn = null;
        viewGetCodeBtn.setOnClickListener(null);
        viewGetCodeBtn = null;
    }
}
