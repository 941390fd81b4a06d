/*
 * Binds HeshiHuiShouZhanActivity's view fields to views found by id in a source view and routes
 * clicks on four of them to the activity's onClick. The constructor performs every lookup and
 * listener attachment. unbind then clears the fields and detaches the listeners, and it may run
 * only once per binding.
 */
package com.pelsaren.qchsqs.ui.order.huishouzhan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class HeshiHuiShouZhanActivity_ViewBinding implements Unbinder {
  private HeshiHuiShouZhanActivity target;

  /**
   * The four clickable views are kept here, apart from the target's fields, so unbind can still
   * remove their listeners after nulling those fields.
   */
  private View viewOrderBtn;

  private View viewAddView;

  private View viewAddressView;

  private View viewBottomBtn1;

  public HeshiHuiShouZhanActivity_ViewBinding(final HeshiHuiShouZhanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view has a different type. A layout change that drops one of these ids
    // therefore breaks the screen at bind time.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.huishouRv = Utils.findRequiredViewAsType(source, R.id.huishou_rv, "field 'huishouRv'", RecyclerView.class);
    // Views that have a click handler are found as a plain View first, because the same reference
    // receives both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'orderBtn' and method 'onClick'");
    target.orderBtn = Utils.castView(view, R.id.order_btn, "field 'orderBtn'", TextView.class);
    viewOrderBtn = view;
    // The debouncing listener drops a click that follows another before it re-enables, which
    // limits repeated taps such as a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onClick'");
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", LinearLayout.class);
    viewAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rView = Utils.findRequiredViewAsType(source, R.id.r_view, "field 'rView'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onClick'");
    target.addressView = Utils.castView(view, R.id.address_view, "field 'addressView'", RelativeLayout.class);
    viewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1' and method 'onClick'");
    target.bottomBtn1 = Utils.castView(view, R.id.bottom_btn1, "field 'bottomBtn1'", SuperTextView.class);
    viewBottomBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HeshiHuiShouZhanActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.topView = null;
    target.huishouRv = null;
    target.orderBtn = null;
    target.addView = null;
    target.rView = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.addressView = null;
    target.priceTxt = null;
    target.bottomBtn1 = null;
    target.bottomView = null;
    target.rootView = null;

    // Removing the listeners drops the references to the activity that these views hold through
    // the anonymous listener classes.
    viewOrderBtn.setOnClickListener(null);
    viewOrderBtn = null;
    viewAddView.setOnClickListener(null);
    viewAddView = null;
    viewAddressView.setOnClickListener(null);
    viewAddressView = null;
    viewBottomBtn1.setOnClickListener(null);
    viewBottomBtn1 = null;
  }
}
