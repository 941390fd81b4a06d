/*
 * Binds the fields and click handling of RegisterThirdHorsemanActivity to the views of an inflated
 * layout, in the style of ButterKnife. The constructor finds each view by id under source, casts
 * it to the field's type and stores it on the target. Nine clickable views also get a debouncing
 * listener that forwards to target.onClick, and each is kept in a field of this class. unbind
 * undoes this once: it clears the target's fields, then removes and forgets the stored listeners.
 * A second call throws.
 */
package com.pelsaren.qchsqs.ui.register;

import android.view.View;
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

/**
 * The binding holds the activity until unbind, and the activity holds the views through its
 * fields, so unbind is what breaks both links.
 */
public class RegisterThirdHorsemanActivity_ViewBinding implements Unbinder {
    private RegisterThirdHorsemanActivity target;

    /**
     * These fields hold the views that got click listeners, so unbind can remove the listeners
     * after the target's own fields are already null.
     */
    private View bottomBtnView;
    private View idCardFrontAddView;
    private View idCardFrontCancelView;
    private View idCardBackAddView;
    private View idCardBackCancelView;
    private View getCodeView;
    private View carAddView;
    private View carCancelView;
    private View xieyiView;

    /**
     * Every lookup uses findRequiredView, so a missing id or a view of the wrong class throws
     * during construction, and the quoted text names the field or method in the message; the
     * activity is left partly bound.
     */
    public RegisterThirdHorsemanActivity_ViewBinding(RegisterThirdHorsemanActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        // One local is reused for each clickable view: it is looked up once, cast into the target
        // field, saved here and given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = view;
        // Each DebouncingOnClickListener ignores a click that comes while another click from the
        // same kind of listener is still being handled, then passes the view to target.onClick,
        // which must tell buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.stepImg1 = Utils.findRequiredViewAsType(source, R.id.step_img1, "field 'stepImg1'", ImageView.class);
        // stepLine is kept as a plain View, so no cast and no type check are done for it.
        target.stepLine = Utils.findRequiredView(source, R.id.step_line, "field 'stepLine'");
        target.stepImg2 = Utils.findRequiredViewAsType(source, R.id.step_img2, "field 'stepImg2'", ImageView.class);
        target.stepTxt1 = Utils.findRequiredViewAsType(source, R.id.step_txt1, "field 'stepTxt1'", TextView.class);
        target.stepTxt2 = Utils.findRequiredViewAsType(source, R.id.step_txt2, "field 'stepTxt2'", TextView.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", LinearLayout.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
        target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'idCardEdit'", EditText.class);
        // The add and cancel buttons for the front image are bound on either side of the image
        // view they control, and the back image follows the same pattern below.
        view = Utils.findRequiredView(source, R.id.id_card_front_add_btn, "field 'idCardFrontAddBtn' and method 'onClick'");
        target.idCardFrontAddBtn = Utils.castView(view, R.id.id_card_front_add_btn, "field 'idCardFrontAddBtn'", ImageView.class);
        idCardFrontAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idCardFrontImgView = Utils.findRequiredViewAsType(source, R.id.id_card_front_img_view, "field 'idCardFrontImgView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_card_front_cancel_btn, "field 'idCardFrontCancelBtn' and method 'onClick'");
        target.idCardFrontCancelBtn = Utils.castView(view, R.id.id_card_front_cancel_btn, "field 'idCardFrontCancelBtn'", ImageView.class);
        idCardFrontCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_back_add_btn, "field 'idCardBackAddBtn' and method 'onClick'");
        target.idCardBackAddBtn = Utils.castView(view, R.id.id_card_back_add_btn, "field 'idCardBackAddBtn'", ImageView.class);
        idCardBackAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.idCardBackImgView = Utils.findRequiredViewAsType(source, R.id.id_card_back_img_view, "field 'idCardBackImgView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_card_back_cancel_btn, "field 'idCardBackCancelBtn' and method 'onClick'");
        target.idCardBackCancelBtn = Utils.castView(view, R.id.id_card_back_cancel_btn, "field 'idCardBackCancelBtn'", ImageView.class);
        idCardBackCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
        target.pwdEdit1 = Utils.findRequiredViewAsType(source, R.id.pwd_edit1, "field 'pwdEdit1'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
        // getCodeBtn is a TextView field, but its clicks still go to the shared onClick handler
        // like the image buttons.
        view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
        target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", LinearLayout.class);
        target.carNameEdit = Utils.findRequiredViewAsType(source, R.id.car_name_edit, "field 'carNameEdit'", EditText.class);
        target.carNoEdit = Utils.findRequiredViewAsType(source, R.id.car_no_edit, "field 'carNoEdit'", EditText.class);
        target.carCcEdit = Utils.findRequiredViewAsType(source, R.id.car_cc_edit, "field 'carCcEdit'", EditText.class);
        target.carZzEdit = Utils.findRequiredViewAsType(source, R.id.car_zz_edit, "field 'carZzEdit'", EditText.class);
        target.jmsCodeEdit = Utils.findRequiredViewAsType(source, R.id.jms_code_edit, "field 'jmsCodeEdit'", EditText.class);
        // The vehicle image keeps the same add, image, cancel pattern as the two card images.
        view = Utils.findRequiredView(source, R.id.car_add_btn, "field 'carAddBtn' and method 'onClick'");
        target.carAddBtn = Utils.castView(view, R.id.car_add_btn, "field 'carAddBtn'", ImageView.class);
        carAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.carImgView = Utils.findRequiredViewAsType(source, R.id.car_img_view, "field 'carImgView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.car_cancel_btn, "field 'carCancelBtn' and method 'onClick'");
        target.carCancelBtn = Utils.castView(view, R.id.car_cancel_btn, "field 'carCancelBtn'", ImageView.class);
        carCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
        target.jmsView = Utils.findRequiredViewAsType(source, R.id.jms_view, "field 'jmsView'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        // xieyi_btn gets only a click handler and no field on the target, so xieyiView is the only
        // reference unbind has to remove its listener.
        view = Utils.findRequiredView(source, R.id.xieyi_btn, "method 'onClick'");
        xieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called once when the activity's views go away; after that the target's bound fields
     * are null and nothing will call onClick.
     */
    @Override
    public void unbind() {
        RegisterThirdHorsemanActivity target = this.target;
        // Clearing target here makes a second unbind throw instead of clearing an already cleared
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled so the activity no longer holds views from
        // the discarded layout.
        target.titleTxt = null;
        target.topView = null;
        target.bottomBtn = null;
        target.stepImg1 = null;
        target.stepLine = null;
        target.stepImg2 = null;
        target.stepTxt1 = null;
        target.stepTxt2 = null;
        target.stepView = null;
        target.nameEdit = null;
        target.idCardEdit = null;
        target.idCardFrontAddBtn = null;
        target.idCardFrontImgView = null;
        target.idCardFrontCancelBtn = null;
        target.idCardBackAddBtn = null;
        target.idCardBackImgView = null;
        target.idCardBackCancelBtn = null;
        target.pwdEdit = null;
        target.pwdEdit1 = null;
        target.phoneEdit = null;
        target.codeEdit = null;
        target.getCodeBtn = null;
        target.view1 = null;
        target.carNameEdit = null;
        target.carNoEdit = null;
        target.carCcEdit = null;
        target.carZzEdit = null;
        target.jmsCodeEdit = null;
        target.carAddBtn = null;
        target.carImgView = null;
        target.carCancelBtn = null;
        target.view2 = null;
        target.jmsView = null;
        target.rootView = null;

        // Listeners are removed through the saved views because the target's fields were just
        // cleared, and the view fields are then nulled so this binding holds no views.
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
        idCardFrontAddView.setOnClickListener(null);
        idCardFrontAddView = null;
        idCardFrontCancelView.setOnClickListener(null);
        idCardFrontCancelView = null;
        idCardBackAddView.setOnClickListener(null);
        idCardBackAddView = null;
        idCardBackCancelView.setOnClickListener(null);
        idCardBackCancelView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        carAddView.setOnClickListener(null);
        carAddView = null;
        carCancelView.setOnClickListener(null);
        carCancelView = null;
        xieyiView.setOnClickListener(null);
        xieyiView = null;
    }
}
