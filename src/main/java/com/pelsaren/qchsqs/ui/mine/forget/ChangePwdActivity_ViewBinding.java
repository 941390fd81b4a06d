/*
 * Connects ChangePwdActivity's annotated fields to views in the given layout and sends bottom
 * button clicks to its onClick; unbind undoes all of this. Each required lookup throws if an id is
 * missing or its view has the wrong type, so the layout must contain all six views.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    /**
     * Kept apart from target.bottomBtn so that unbind can still detach the listener after it has
     * cleared the target's fields.
     */
    private View bottomBtnView;

    @SuppressWarnings("UnusedDeclaration")
    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.old_pwd_edit, "field 'oldPwdEdit'", EditText.class);
        target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
        target.pwdEdit1 = Utils.findRequiredViewAsType(source, R.id.pwd_edit1, "field 'pwdEdit1'", EditText.class);
        // The button is first looked up as a plain View, because the click listener needs that
        // View, and is then cast for the typed field.
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = view;
        // The debouncing listener ignores rapid repeat clicks, so one double tap does not send the
        // password change twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // A second call to unbind throws at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.oldPwdEdit = null;
        target.pwdEdit = null;
        target.pwdEdit1 = null;
        target.bottomBtn = null;

        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
    }
}
