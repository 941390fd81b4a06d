/*
 * Connects HeshiHuiShouActivity to its layout. Each required view is looked up in source by id and
 * stored in the activity's field, and clicks on the confirm button go to the activity's onClick.
 * unbind clears those fields and the listener. A second call throws because the target is already
 * gone.
 */
package com.pelsaren.qchsqs.ui.order.huishou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class HeshiHuiShouActivity_ViewBinding implements Unbinder {
    private HeshiHuiShouActivity target;

    private View bottomBtn1View;

    public HeshiHuiShouActivity_ViewBinding(final HeshiHuiShouActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.huishouRv = Utils.findRequiredViewAsType(source, R.id.huishou_rv, "field 'huishouRv'", RecyclerView.class);
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
        // Looked up once and kept in bottomBtn1View so unbind can detach the listener after the
        // activity's field is cleared.
        view = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1' and method 'onClick'");
        target.bottomBtn1 = Utils.castView(view, R.id.bottom_btn1, "field 'bottomBtn1'", SuperTextView.class);
        bottomBtn1View = view;
        // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick
        // double tap does not confirm the order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HeshiHuiShouActivity target = this.target;
        // Clearing target before the fields makes any later unbind call fail with the exception
        // above instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.huishouRv = null;
        target.priceTxt = null;
        target.bottomBtn1 = null;
        target.bottomView = null;

        bottomBtn1View.setOnClickListener(null);
        bottomBtn1View = null;
    }
}
