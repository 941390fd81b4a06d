/*
 * Sets the title, top bar and apply button fields of CreditApplyShowActivity and forwards
 * debounced taps on the button to its onClick(). unbind nulls the fields and detaches the
 * listener. It throws if it is run a second time.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

/**
 * 信用申请 CreditApplyShowActivity
 */
public class CreditApplyShowActivity_ViewBinding implements Unbinder {
    private CreditApplyShowActivity target;

    /**
     * Holds the apply button so unbind can remove its listener, which captures the activity.
     */
    private View view;

    public CreditApplyShowActivity_ViewBinding(final CreditApplyShowActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        // The button is looked up once as a View and then cast, so the field and the listener
        // share one reference.
        view = Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onClick'");
        target.applyBtn = Utils.castView(view, R.id.apply_btn, "field 'applyBtn'", SuperTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreditApplyShowActivity target = this.target;
        if (target == null) {
            // Reached when unbind has already run, since the first call nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.applyBtn = null;

        view.setOnClickListener(null);
        view = null;
    }
}
