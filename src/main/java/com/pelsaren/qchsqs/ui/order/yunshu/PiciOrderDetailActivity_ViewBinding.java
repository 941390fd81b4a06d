/*
 * Binds the title, top bar and order list views of PiciOrderDetailActivity by id and releases them
 * in unbind; no click listeners are set up.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class PiciOrderDetailActivity_ViewBinding implements Unbinder {
    private PiciOrderDetailActivity target;

    @UiThread
    public PiciOrderDetailActivity_ViewBinding(PiciOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing or
        // holds another view type.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PiciOrderDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.listRv = null;
    }
}
