/*
 * Wires a FragmentNearby's views from an inflated layout into its fields, routes four clickable
 * views to its onClick handlers, and undoes all of it in unbind. The constructor looks up each
 * view by id in source, casts it to the field's declared type and stores it on target. The four
 * click views are also kept here so that unbind can detach their listeners. The list button calls
 * the no-argument onClick. The phone, navigation and location buttons call onClick(View) with the
 * clicked view, so the fragment tells them apart by id. unbind may run only once per binding.
 */
package com.pelsaren.qchsqs.ui.fragment.nearby;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;

public class FragmentNearby_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private FragmentNearby target;

  /**
   * Each of these four views is held only so that unbind can clear its click listener.
   */
  private View listBtnView;

  private View telBtnView;

  private View dhBtnView;

  /**
   * location_btn is bound for clicks only. The fragment gets no field for it, so this is the only
   * reference kept here.
   */
  private View locationBtnView;

  public FragmentNearby_ViewBinding(final FragmentNearby target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names this description if list_btn is missing from
    // source, so a layout without it cannot be bound.
    view = Utils.findRequiredView(source, R.id.list_btn, "field 'listBtn' and method 'onClick'");
    target.listBtn = Utils.castView(view, R.id.list_btn, "field 'listBtn'", SuperTextView.class);
    listBtnView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.vImg = Utils.findRequiredViewAsType(source, R.id.v_img, "field 'vImg'", RoundedImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.zzTxt = Utils.findRequiredViewAsType(source, R.id.zz_txt, "field 'zzTxt'", TextView.class);
    target.cateRv = Utils.findRequiredViewAsType(source, R.id.cate_rv, "field 'cateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tel_btn, "field 'telBtn' and method 'onClick'");
    target.telBtn = Utils.castView(view, R.id.tel_btn, "field 'telBtn'", ImageView.class);
    telBtnView = view;
    // tel_btn, dh_btn and location_btn all share onClick(View) and pass the clicked view, so the
    // handler can switch on its id.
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
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", FrameLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    // The field is typed as the AMap MapView. If the map id holds another view class, the typed
    // lookup throws at bind time.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onClick'");
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentNearby target = this.target;
    // If target is already null, the bindings were cleared earlier and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view hierarchy.
    target.listBtn = null;
    target.vImg = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.timeTxt = null;
    target.zzTxt = null;
    target.cateRv = null;
    target.telBtn = null;
    target.dhBtn = null;
    target.infoView = null;
    target.topView = null;
    target.map = null;

    // The fields are already cleared, but these locally kept views still reach the listeners. That
    // is why they were stored and are detached here.
    listBtnView.setOnClickListener(null);
    listBtnView = null;
    telBtnView.setOnClickListener(null);
    telBtnView = null;
    dhBtnView.setOnClickListener(null);
    dhBtnView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
  }
}
