/*
 * Connects ZdhsMainActivity's annotated fields to views in its layout and sends clicks on the five
 * clickable views to the activity's onClick. The constructor looks up every view, failing when a
 * required one is missing or has the wrong type. It keeps the clickable views so unbind can detach
 * their listeners. unbind nulls every field it set and may be called only once.
 */
package com.pelsaren.qchsqs.ui.zdhs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class ZdhsMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ZdhsMainActivity target;

  /**
   * These are held only so unbind can remove the click listeners installed on them.
   */
  private View startTimeView;
  private View endTimeView;
  private View addressView;
  private View bottomBtnView;
  private View rightBtnView;

  public ZdhsMainActivity_ViewBinding(final ZdhsMainActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'typeRv'", RecyclerView.class);
    // A view that is both a field and a click target is found once, cast to the field type, then
    // given a listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.start_time_txt, "field 'startTimeTxt' and method 'onClick'");
    target.startTimeTxt = Utils.castView(view, R.id.start_time_txt, "field 'startTimeTxt'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, which keeps a
    // double tap from opening two pickers or sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_txt, "field 'endTimeTxt' and method 'onClick'");
    target.endTimeTxt = Utils.castView(view, R.id.end_time_txt, "field 'endTimeTxt'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_txt, "field 'addressTxt' and method 'onClick'");
    target.addressTxt = Utils.castView(view, R.id.address_txt, "field 'addressTxt'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zlEdit = Utils.findRequiredViewAsType(source, R.id.zl_edit, "field 'zlEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZdhsMainActivity target = this.target;
    // A second unbind fails here instead of working on the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleTxt = null;
    target.topView = null;
    target.typeRv = null;
    target.startTimeTxt = null;
    target.endTimeTxt = null;
    target.addressTxt = null;
    target.zlEdit = null;
    target.bottomBtn = null;
    target.bottomView = null;
    target.rightBtn = null;

    // Removing the listeners breaks the link from each view back to the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
