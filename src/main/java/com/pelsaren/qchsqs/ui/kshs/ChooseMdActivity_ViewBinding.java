/*
 * Connects ChooseMdActivity's annotated view fields to views found under a source view, and sends
 * taps on the three buttons to the activity's onClick. The constructor looks up each id as a
 * required view and casts it to the field's type. Each clickable view is kept so unbind can clear
 * the activity's fields and remove the listeners. unbind can run only once.
 */
package com.pelsaren.qchsqs.ui.kshs;

import android.view.View;
import android.widget.EditText;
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
 * Choose Md Binding
 *
 * @packagename com.pelsaren.qchsqs.ui.kshs
 */
public class ChooseMdActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, where null marks the bindings as cleared.
     */
    private ChooseMdActivity target;

    /**
     * The raw clickable views are kept only so unbind can detach their listeners.
     */
    private View searchBtnView;
    private View bottomBtnView;
    private View bottomBtn1View;


    public ChooseMdActivity_ViewBinding(ChooseMdActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        // Looks up the raw View first because it is needed both for the cast field and for
        // attaching the listener. The message names both the field and the method for the failure
        // report.
        View searchBtnClick = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
        target.searchBtn = Utils.castView(searchBtnClick, R.id.search_btn, "field 'searchBtn'", SuperTextView.class);
        searchBtnView = searchBtnClick;
        // A debouncing listener forwards the tap to onClick, which branches on the view id.
        searchBtnClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.topRv = Utils.findRequiredViewAsType(source, R.id.top_rv, "field 'topRv'", RecyclerView.class);
        target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View bottomBtnClick = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(bottomBtnClick, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = bottomBtnClick;
        bottomBtnClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        View bottomBtn1Click = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1' and method 'onClick'");
        target.bottomBtn1 = Utils.castView(bottomBtn1Click, R.id.bottom_btn1, "field 'bottomBtn1'", SuperTextView.class);
        bottomBtn1View = bottomBtn1Click;
        bottomBtn1Click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseMdActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to the views.
        target.titleTxt = null;
        target.topView = null;
        target.searchBtn = null;
        target.searchEdit = null;
        target.topRv = null;
        target.listRv = null;
        target.refreshLayout = null;
        target.bottomBtn = null;
        target.bottomBtn1 = null;
        target.bottomView = null;

        // Detaching the listeners removes the views' references back to the activity through the
        // anonymous listeners.
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
        bottomBtn1View.setOnClickListener(null);
        bottomBtn1View = null;
    }
}
