/*
 * Connects HszDetailActivity's annotated fields to the views under a root view, and sends taps on
 * the tel and dh buttons to the activity's onClick. The constructor does every lookup at once.
 * unbind reverses it by nulling the fields and removing the two listeners, and it may be called
 * only once.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class HszDetailActivity_ViewBinding implements Unbinder {
  private HszDetailActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's own telBtn and dhBtn fields are
   * nulled.
   */
  private View telBtnView;
  private View dhBtnView;

  public HszDetailActivity_ViewBinding(final HszDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with a message naming the field when the ID is absent from source,
    // so a layout missing any of these views fails here.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mtImg = Utils.findRequiredViewAsType(source, R.id.mt_img, "field 'mtImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
    target.telTxt = Utils.findRequiredViewAsType(source, R.id.tel_txt, "field 'telTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tel_btn, "field 'telBtn' and method 'onClick'");
    target.telBtn = Utils.castView(view, R.id.tel_btn, "field 'telBtn'", ImageView.class);
    telBtnView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap reaches onClick once.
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
    target.catesRv = Utils.findRequiredViewAsType(source, R.id.cates_rv, "field 'catesRv'", RecyclerView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.goodDatasView = Utils.findRequiredViewAsType(source, R.id.good_datas_view, "field 'goodDatasView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HszDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above instead of repeating the
    // cleanup.
    this.target = null;

    target.titleTxt = null;
    target.mtImg = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.telTxt = null;
    target.telBtn = null;
    target.dhBtn = null;
    target.catesRv = null;
    target.goodsRv = null;
    target.goodDatasView = null;

    telBtnView.setOnClickListener(null);
    telBtnView = null;
    dhBtnView.setOnClickListener(null);
    dhBtnView = null;
  }
}
