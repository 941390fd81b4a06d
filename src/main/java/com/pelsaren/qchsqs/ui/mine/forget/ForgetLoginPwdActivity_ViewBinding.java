/*
 * Connects ForgetLoginPwdActivity's annotated fields to the views in its layout. Clicks on both
 * the get code button and the bottom button go to the same onClick, which tells them apart by view
 * id. unbind reverses this by clearing the target's fields and both listeners. Each required
 * lookup throws if its id is missing or its view has the wrong type, so the layout must contain
 * all eight views.
 */
package com.pelsaren.qchsqs.ui.mine.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class ForgetLoginPwdActivity_ViewBinding implements Unbinder {
    private ForgetLoginPwdActivity target;

    /**
     * The two button views are kept here because unbind clears the target's fields before it
     * removes their listeners.
     */
    private View getCodeBtnView;

    private View bottomBtnView;

    @SuppressWarnings("UnusedDeclaration")
    public ForgetLoginPwdActivity_ViewBinding(final ForgetLoginPwdActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
        target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
        getCodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so that onClick can switch on its id.
                target.onClick(p0);
            }
        });
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
        target.pwdEdit1 = Utils.findRequiredViewAsType(source, R.id.pwd_edit1, "field 'pwdEdit1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetLoginPwdActivity target = this.target;
        // Calling unbind a second time throws instead of running on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.phoneEdit = null;
        target.codeEdit = null;
        target.getCodeBtn = null;
        target.pwdEdit = null;
        target.pwdEdit1 = null;
        target.bottomBtn = null;

        // Removing the listeners drops the reference to the activity that the anonymous click
        // handlers hold.
        getCodeBtnView.setOnClickListener(null);
        getCodeBtnView = null;
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
    }
}
