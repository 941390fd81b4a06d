/*
 * Binds AddressListActivity's annotated fields to views in its layout and sends clicks on the
 * bottom button to the activity's no-argument onClick through a debouncing listener. A missing or
 * wrongly typed view throws an exception naming the field, and unbind clears the fields and the
 * listener, once only.
 */
package com.pelsaren.qchsqs.ui.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    private View submitBtnView;

    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'listRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.datasView = Utils.findRequiredViewAsType(source, R.id.datas_view, "field 'datasView'", LinearLayout.class);
        // The bottom button is the only view with a click handler, so it is the only one kept for
        // listener removal on unbind.
        submitBtnView = Utils.findRequiredView(source, R.id.bottom_btn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(submitBtnView, R.id.bottom_btn, "field 'submitBtn'", TextView.class);
        submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddressListActivity target = this.target;
        // A second call throws, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.listRecyclerView = null;
        target.refreshLayout = null;
        target.datasView = null;
        target.submitBtn = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
