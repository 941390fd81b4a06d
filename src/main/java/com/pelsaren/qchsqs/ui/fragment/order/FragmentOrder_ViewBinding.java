/*
 * Binds FragmentOrder's @BindView fields to views found under source, and sends clicks on
 * all_cb_view and bottom_btn to FragmentOrder.onClick through debouncing listeners. The
 * constructor must run before the fragment reads any bound field. unbind reverses it by nulling
 * the fields and removing both click listeners, and it may run only once.
 */
package com.pelsaren.qchsqs.ui.fragment.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.R;

public class FragmentOrder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private FragmentOrder target;

  /**
   * Kept, like bottomBtnClickView, only so unbind can detach the listener set on it.
   */
  private View allCbClickView;

  private View bottomBtnClickView;

  public FragmentOrder_ViewBinding(final FragmentOrder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted string names the field in that error.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.limitRv = Utils.findRequiredViewAsType(source, R.id.limit_rv, "field 'limitRv'", RecyclerView.class);
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.allCb = Utils.findRequiredViewAsType(source, R.id.all_cb, "field 'allCb'", CheckBox.class);
    View view = Utils.findRequiredView(source, R.id.all_cb_view, "field 'allCbView' and method 'onClick'");
    target.allCbView = Utils.castView(view, R.id.all_cb_view, "field 'allCbView'", LinearLayout.class);
    allCbClickView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
    bottomBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentOrder target = this.target;
    // A second call throws here instead of going on to touch views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.limitRv = null;
    target.orderRv = null;
    target.refreshLayout = null;
    target.allCb = null;
    target.allCbView = null;
    target.bottomBtn = null;
    target.bottomView = null;

    allCbClickView.setOnClickListener(null);
    allCbClickView = null;
    bottomBtnClickView.setOnClickListener(null);
    bottomBtnClickView = null;
  }
}
