/*
 * Connects HelpActivity's annotated view fields and its zx_btn click handler to the inflated
 * layout, and undoes this in unbind. The constructor looks up each id in source and throws at once
 * if a view is missing or is not of the field's type. unbind may run only once per binding.
 */
package com.pelsaren.qchsqs.ui.mine.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Kept apart from target.zxBtn so unbind can still detach the listener after the target's fields
   * are cleared.
   */
  private View zxBtnView;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zx_btn, "field 'zxBtn' and method 'onClick'");
    target.zxBtn = Utils.castView(view, R.id.zx_btn, "field 'zxBtn'", SuperTextView.class);
    zxBtnView = view;
    // The debouncing listener ignores further clicks that arrive before a re-enable posted to the
    // main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws; clearing target first is what arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxBtn = null;
    target.contentRv = null;
    target.titleTxt = null;
    target.topView = null;
    target.rootView = null;
    target.refreshLayout = null;

    // Goes through the saved view because target.zxBtn is already null here.
    zxBtnView.setOnClickListener(null);
    zxBtnView = null;
  }
}
