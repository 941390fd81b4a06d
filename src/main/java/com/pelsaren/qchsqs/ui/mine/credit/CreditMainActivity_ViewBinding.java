/*
 * Connects the thirteen view fields of CreditMainActivity to views in its layout. It also attaches
 * debounced click listeners to the bottom button and the limit button, and both call the
 * activity's onClick(View). unbind nulls every field, detaches both listeners and drops the held
 * views. It throws if called a second time.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.R;

/**
 * 信用中心  CreditMainActivity
 */
public class CreditMainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind nulls it, which makes a second unbind throw.
     */
    private CreditMainActivity target;

    /**
     * Both buttons are kept so unbind can clear their listeners.
     */
    private View bottomBtnView;
    private View limitBtnView;

    public CreditMainActivity_ViewBinding(final CreditMainActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.yjTxt = Utils.findRequiredViewAsType(source, R.id.yj_txt, "field 'yjTxt'", TextView.class);
        target.allCreditTxt = Utils.findRequiredViewAsType(source, R.id.all_credit_txt, "field 'allCreditTxt'", TextView.class);
        // Looked up as a plain View so it can hold the listener, then cast to SuperTextView for
        // the field. A missing id or a wrong view type fails with a message naming the field.
        bottomBtnView = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(bottomBtnView, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        // The debouncing listener ignores taps that follow each other too quickly, so one quick
        // double tap opens one screen.
        bottomBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the activity's single onClick can switch on its
                // id between the two buttons.
                target.onClick(p0);
            }
        });
        target.userCreditTxt = Utils.findRequiredViewAsType(source, R.id.user_credit_txt, "field 'userCreditTxt'", TextView.class);
        target.syCreditTxt = Utils.findRequiredViewAsType(source, R.id.sy_credit_txt, "field 'syCreditTxt'", TextView.class);
        target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", SuperTextView.class);
        // Same pattern for limit_btn.
        limitBtnView = Utils.findRequiredView(source, R.id.limit_btn, "field 'limitBtn' and method 'onClick'");
        // limit_btn is cast to a plain TextView, unlike bottom_btn, which is a SuperTextView.
        target.limitBtn = Utils.castView(limitBtnView, R.id.limit_btn, "field 'limitBtn'", TextView.class);
        limitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userRv = Utils.findRequiredViewAsType(source, R.id.user_rv, "field 'userRv'", RecyclerView.class);
        target.limitView = Utils.findRequiredViewAsType(source, R.id.limit_view, "field 'limitView'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.limitRv = Utils.findRequiredViewAsType(source, R.id.limit_rv, "field 'limitRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CreditMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.yjTxt = null;
        target.allCreditTxt = null;
        target.bottomBtn = null;
        target.userCreditTxt = null;
        target.syCreditTxt = null;
        target.contentTxt = null;
        target.limitBtn = null;
        target.userRv = null;
        target.limitView = null;
        target.refreshLayout = null;
        target.limitRv = null;

        // Both listeners capture the activity, so they are removed before the view references are
        // dropped.
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
        limitBtnView.setOnClickListener(null);
        limitBtnView = null;
    }
}
