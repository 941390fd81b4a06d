// Replacement for LoadSir (not served): puts a frame in the view's place that holds the view and,
// when there is one, the default state page (clicking the page asks for a reload).
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

public class LoadService {

    LoadService(View target, Callback page, Callback.OnReloadListener listener) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout layout = new FrameLayout(target.getContext());
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(layout, index, target.getLayoutParams());
        layout.addView(target, new FrameLayout.LayoutParams(-1, -1));
        if (page != null) {
            View pageView = LayoutInflater.from(target.getContext()).inflate(page.onCreateView(), layout, false);
            pageView.setOnClickListener(listener::onReload);
            target.setVisibility(View.GONE);
            layout.addView(pageView);
        }
    }
}
