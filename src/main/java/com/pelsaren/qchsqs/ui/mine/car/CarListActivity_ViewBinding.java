/*
 * Binds CarListActivity's view fields to the layout and sends bottom-button clicks to onClick;
 * unbind undoes both.
 */
package com.pelsaren.qchsqs.ui.mine.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class CarListActivity_ViewBinding implements Unbinder {
    private CarListActivity target;

    /**
     * Held separately so unbind can remove the listener after target.bottomBtn is nulled.
     */
    private View bottomBtnView;

    public CarListActivity_ViewBinding(CarListActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.limitRv = Utils.findRequiredViewAsType(source, R.id.limit_rv, "field 'limitRv'", RecyclerView.class);
        target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
        // Found as a plain View and then cast, so one lookup serves both the typed field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's onClick takes no argument, so the clicked view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CarListActivity target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.limitRv = null;
        target.listRv = null;
        target.bottomBtn = null;

        // Detaching the listener stops late clicks from reaching the cleared activity.
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
    }
}
