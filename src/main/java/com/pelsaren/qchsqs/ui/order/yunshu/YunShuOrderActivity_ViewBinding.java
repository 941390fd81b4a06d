/*
 * Connects YunShuOrderActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the bottom and more buttons to the activity's onClick. The two clickable views
 * are kept in fields so unbind can detach their listeners. unbind also clears every bound field
 * and the target, and may run only once.
 */
package com.pelsaren.qchsqs.ui.order.yunshu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class YunShuOrderActivity_ViewBinding implements Unbinder {
  private YunShuOrderActivity target;

  private View bottomBtnView;

  private View moreBtnView;

  public YunShuOrderActivity_ViewBinding(final YunShuOrderActivity target, View source) {
    this.target = target;

    // view is reused for the two lookups that need both a field cast and a click listener.
    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.orderNoTxt = Utils.findRequiredViewAsType(source, R.id.order_no_txt, "field 'orderNoTxt'", TextView.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'productRv'", RecyclerView.class);
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'orderBtn'", TextView.class);
    target.huishouzhanRv = Utils.findRequiredViewAsType(source, R.id.huishouzhan_rv, "field 'huishouzhanRv'", RecyclerView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
    bottomBtnView = view;
    // DebouncingOnClickListener passes the clicked view on, so onClick can switch on its id;
    // closely repeated clicks are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onClick'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", TextView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YunShuOrderActivity target = this.target;
    // A null target means unbind already ran, and a second call throws instead of touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.topView = null;
    target.orderNoTxt = null;
    target.productRv = null;
    target.orderBtn = null;
    target.huishouzhanRv = null;
    target.priceTxt = null;
    target.bottomBtn = null;
    target.bottomView = null;
    target.moreBtn = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer hold
    // a path back to the activity.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
