/*
 * Connects KshsConfrimOrderActivity's annotated fields to views found under the given source view,
 * and routes clicks on both bottom buttons to its onClick. The constructor looks up each view by
 * id and throws if a required view is missing or has the wrong type. It also keeps the two button
 * views so their listeners can be removed later. unbind clears the target reference, nulls every
 * bound field and detaches both listeners. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.pelsaren.qchsqs.ui.order.ks;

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

public class KshsConfrimOrderActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is the "already unbound" marker it checks.
   */
  private KshsConfrimOrderActivity target;

  /**
   * The button views are kept here because unbind must detach their listeners after the target's
   * fields have been nulled.
   */
  private View bottomBtnView;

  private View bottomBtn1View;

  public KshsConfrimOrderActivity_ViewBinding(final KshsConfrimOrderActivity target, View source) {
    this.target = target;

    // One local is reused for both buttons: each is found as a plain View so the same instance
    // gets the cast field and the listener.
    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.orderNoTxt = Utils.findRequiredViewAsType(source, R.id.order_no_txt, "field 'orderNoTxt'", TextView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.telTxt = Utils.findRequiredViewAsType(source, R.id.tel_txt, "field 'telTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'productRv'", RecyclerView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.qsNameTxt = Utils.findRequiredViewAsType(source, R.id.qs_name_txt, "field 'qsNameTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
    bottomBtnView = view;
    // The debouncing listener ignores a repeat click delivered before the main thread has handled
    // the previous one, so quick double taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share one handler; the activity tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1' and method 'onClick'");
    target.bottomBtn1 = Utils.castView(view, R.id.bottom_btn1, "field 'bottomBtn1'", SuperTextView.class);
    bottomBtn1View = view;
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
    KshsConfrimOrderActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind fails without touching
    // fields or listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.topView = null;
    target.orderNoTxt = null;
    target.typeImg = null;
    target.nameTxt = null;
    target.telTxt = null;
    target.addressTxt = null;
    target.productRv = null;
    target.timeTxt = null;
    target.qsNameTxt = null;
    target.priceTxt = null;
    target.bottomBtn = null;
    target.bottomBtn1 = null;
    target.bottomView = null;

    // Removing the listeners drops the anonymous instances that capture target.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    bottomBtn1View.setOnClickListener(null);
    bottomBtn1View = null;
  }
}
