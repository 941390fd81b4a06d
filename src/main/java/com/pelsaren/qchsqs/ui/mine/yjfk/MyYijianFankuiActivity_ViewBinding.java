/*
 * Connects MyYijianFankuiActivity to its layout. The constructor looks up each view in source by
 * id, stores it in the activity's matching field and routes clicks on the submit button to the
 * activity's onClick. unbind undoes this by clearing the fields and the listener. It may run only
 * once, since a second call finds no target and throws.
 */
package com.pelsaren.qchsqs.ui.mine.yjfk;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class MyYijianFankuiActivity_ViewBinding implements Unbinder {
    private MyYijianFankuiActivity target;

    private View bottomBtnView;

    public MyYijianFankuiActivity_ViewBinding(final MyYijianFankuiActivity target, View source) {
        this.target = target;

        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
        target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
        // The button is looked up once and kept in bottomBtnView, so unbind can still remove its
        // listener after the activity's field is cleared.
        view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
        target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
        bottomBtnView = view;
        // The debouncing listener drops repeat taps that arrive before it re-enables, which keeps
        // a quick double tap from sending the form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyYijianFankuiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.commentEdit = null;
        target.telEdit = null;
        target.bottomBtn = null;

        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
    }
}
