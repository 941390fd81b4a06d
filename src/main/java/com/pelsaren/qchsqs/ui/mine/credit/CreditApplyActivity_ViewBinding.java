/*
 * Sets CreditApplyActivity's view fields from its layout and routes taps on the submit button to
 * its onClick(). The submit view is kept in a field so unbind can detach its listener. unbind also
 * nulls every bound field and can run only once.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

/**
 * 信用申请 CreditApplyActivity
 */
public class CreditApplyActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    private CreditApplyActivity target;

    private View view;

    public CreditApplyActivity_ViewBinding(final CreditApplyActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
        target.telTxt = Utils.findRequiredViewAsType(source, R.id.tel_txt, "field 'telTxt'", TextView.class);
        target.edEdit = Utils.findRequiredViewAsType(source, R.id.ed_edit, "field 'edEdit'", EditText.class);
        target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdit'", EditText.class);
        // Looked up first as a plain View so the same reference can carry the listener and later
        // be cleared; the cast then stores it in the typed field.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", SuperTextView.class);
        // ButterKnife's debouncing listener ignores taps that arrive in quick succession, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreditApplyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.nameTxt = null;
        target.telTxt = null;
        target.edEdit = null;
        target.remarkEdit = null;
        target.submitBtn = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        view.setOnClickListener(null);
        view = null;
    }
}
