/*
 * Fills CommentActivity's title, top bar and list fields from the inflated layout, and clears them
 * again on unbind. Each lookup fails with an exception naming the field if the layout has no view
 * with that id or the view has the wrong type.
 */
package com.pelsaren.qchsqs.ui.mine.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

/**
 * 我的评论 CommentActivity
 */
public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // A second unbind call ends here and throws, because the first call nulls the target
        // reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTxt = null;
        target.topView = null;
        target.listRv = null;
    }
}
