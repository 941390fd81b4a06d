/*
 * Binds BindWxActivity's title, top view and submit button from source and routes submit_btn taps
 * to onClick through a debouncing listener. unbind nulls the three fields, removes that listener,
 * and throws if the binding was already cleared.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class BindWxActivity_ViewBinding implements Unbinder {
  private BindWxActivity target;

  private View submitBtnView;

  public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    // submit_btn is looked up once. It serves as both the submitBtn field, whose text and
    // background initData sets, and the click source.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindWxActivity target = this.target;
    // Clearing target after this check means a repeated unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.topView = null;
    target.submitBtn = null;

    // Removing the listener drops the click handler's reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
