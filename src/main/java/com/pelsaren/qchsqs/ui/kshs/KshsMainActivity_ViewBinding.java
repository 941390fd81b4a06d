/*
 * Connects KshsMainActivity to its layout for ButterKnife. The constructor looks up each bound id
 * in the source view, checks its type and assigns it to the matching activity field. For the five
 * click ids it also installs a debouncing listener that forwards to target.onClick, and keeps
 * those views in its own fields. unbind clears the activity fields, then removes those listeners
 * through the saved views, and works only once.
 */
package com.pelsaren.qchsqs.ui.kshs;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;

public class KshsMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private KshsMainActivity target;

  /**
   * The click views are held here because unbind nulls the activity's fields before it detaches
   * their listeners.
   */
  private View addBtnViewClick;

  private View addBtnView1Click;

  private View submitBtnClick;

  private View view1Click;

  private View view2Click;

  /**
   * Each required lookup fails with the given field description if the layout lacks the id or the
   * view has a different type, so a layout change shows up when the screen is created.
   */
  public KshsMainActivity_ViewBinding(final KshsMainActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.vImg = Utils.findRequiredViewAsType(source, R.id.v_img, "field 'vImg'", RoundedImageView.class);
    target.rView = Utils.findRequiredViewAsType(source, R.id.r_view, "field 'rView'", ImageView.class);
    target.distanceTxt = Utils.findRequiredViewAsType(source, R.id.distance_txt, "field 'distanceTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.add_btn_view, "field 'addBtnView' and method 'onClick'");
    target.addBtnView = Utils.castView(view, R.id.add_btn_view, "field 'addBtnView'", LinearLayout.class);
    addBtnViewClick = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open two
    // dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.productRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'productRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_btn_view1, "field 'addBtnView1' and method 'onClick'");
    target.addBtnView1 = Utils.castView(view, R.id.add_btn_view1, "field 'addBtnView1'", LinearLayout.class);
    addBtnView1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", SuperTextView.class);
    submitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onClick'");
    target.view1 = Utils.castView(view, R.id.view1, "field 'view1'", LinearLayout.class);
    view1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "field 'view2' and method 'onClick'");
    target.view2 = Utils.castView(view, R.id.view2, "field 'view2'", LinearLayout.class);
    view2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'priceTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    KshsMainActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.topView = null;
    target.vImg = null;
    target.rView = null;
    target.distanceTxt = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.addBtnView = null;
    target.productRv = null;
    target.addBtnView1 = null;
    target.remarkEdit = null;
    target.submitBtn = null;
    target.bottomView = null;
    target.view1 = null;
    target.view2 = null;
    target.rootView = null;
    target.priceTxt = null;

    // Detaching the listeners stops the removed views from calling back into the activity after it
    // is unbound.
    addBtnViewClick.setOnClickListener(null);
    addBtnViewClick = null;
    addBtnView1Click.setOnClickListener(null);
    addBtnView1Click = null;
    submitBtnClick.setOnClickListener(null);
    submitBtnClick = null;
    view1Click.setOnClickListener(null);
    view1Click = null;
    view2Click.setOnClickListener(null);
    view2Click = null;
  }
}
