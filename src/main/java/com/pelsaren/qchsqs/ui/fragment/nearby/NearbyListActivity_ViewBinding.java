/*
 * Binds NearbyListActivity's views by id into its fields, sends clicks from four views to its
 * handlers, and reverses this in unbind. The right title button goes to the no-argument onClick.
 * The phone button, the navigation button and the info panel itself go to onClick(View), which
 * switches on the view's id. Every lookup is required, so binding fails with an exception naming
 * the field if the layout lacks one of these ids or holds it under a different view class. The
 * binding holds the target and the four click views until unbind releases them, and unbind may run
 * only once.
 */
package com.pelsaren.qchsqs.ui.fragment.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;

public class NearbyListActivity_ViewBinding implements Unbinder {
  private NearbyListActivity target;

  private View rightBtnView;

  private View telBtnView;

  private View dhBtnView;

  /**
   * The info panel is both a field and a click target, so a tap on it reaches onClick(View) with
   * info_view's id.
   */
  private View infoViewBtn;

  public NearbyListActivity_ViewBinding(final NearbyListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // Debounced, so rapid repeat taps collapse into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.vImg = Utils.findRequiredViewAsType(source, R.id.v_img, "field 'vImg'", RoundedImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.zzTxt = Utils.findRequiredViewAsType(source, R.id.zz_txt, "field 'zzTxt'", TextView.class);
    target.cateRv = Utils.findRequiredViewAsType(source, R.id.cate_rv, "field 'cateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tel_btn, "field 'telBtn' and method 'onClick'");
    target.telBtn = Utils.castView(view, R.id.tel_btn, "field 'telBtn'", ImageView.class);
    telBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dh_btn, "field 'dhBtn' and method 'onClick'");
    target.dhBtn = Utils.castView(view, R.id.dh_btn, "field 'dhBtn'", ImageView.class);
    dhBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_view, "field 'infoView' and method 'onClick'");
    // In this binding info_view must be a RelativeLayout, matching the activity's field type.
    target.infoView = Utils.castView(view, R.id.info_view, "field 'infoView'", RelativeLayout.class);
    infoViewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NearbyListActivity target = this.target;
    // target doubles as the bound flag. Null means unbind has already run, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's references to its views.
    target.rightBtn = null;
    target.titleTxt = null;
    target.topView = null;
    target.listRv = null;
    target.vImg = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.timeTxt = null;
    target.zzTxt = null;
    target.cateRv = null;
    target.telBtn = null;
    target.dhBtn = null;
    target.infoView = null;

    // Each kept click view has its listener removed, so it no longer calls into the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    telBtnView.setOnClickListener(null);
    telBtnView = null;
    dhBtnView.setOnClickListener(null);
    dhBtnView = null;
    infoViewBtn.setOnClickListener(null);
    infoViewBtn = null;
  }
}
