/*
 * Connects views from a layout to a MainBluetoothActivity's fields and wires the right button to
 * the activity's onClick. The constructor looks up each view by id under the given source and
 * fails when one is absent. unbind nulls those fields, removes the click listener, and can succeed
 * only once for each binding.
 */
package com.pelsaren.qchsqs.ui.blue_tooth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class MainBluetoothActivity_ViewBinding implements Unbinder {
  private MainBluetoothActivity target;

  private View rightBtnView;

  /**
   * Every lookup searches under source, so it must be the inflated layout that holds all seven
   * ids. A missing view throws here, before any click listener is set.
   */
  public MainBluetoothActivity_ViewBinding(final MainBluetoothActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", ListView.class);
    target.datasView = Utils.findRequiredViewAsType(source, R.id.datas_view, "field 'datasView'", LinearLayout.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    target.ljStatus = Utils.findRequiredViewAsType(source, R.id.lj_status, "field 'ljStatus'", TextView.class);
    // This one view serves both as a field and as a click target, so it is looked up untyped first
    // and cast afterwards.
    View view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    // Kept here so unbind can remove the listener after the target's field has been nulled.
    rightBtnView = view;
    // The debouncing listener drops a click that comes too soon after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainBluetoothActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, throws instead of touching the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.topView = null;
    target.listRv = null;
    target.datasView = null;
    target.textMsg = null;
    target.ljStatus = null;
    target.rightBtn = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
