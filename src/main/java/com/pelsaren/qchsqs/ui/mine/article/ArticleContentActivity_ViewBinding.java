/*
 * Connects ArticleContentActivity's two view fields to the inflated layout and clears them again
 * on unbind.
 */
package com.pelsaren.qchsqs.ui.mine.article;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class ArticleContentActivity_ViewBinding implements Unbinder {
    private ArticleContentActivity target;

    public ArticleContentActivity_ViewBinding(ArticleContentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, so a layout change fails here rather than later.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleContentActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.titleTxt = null;
    }
}
