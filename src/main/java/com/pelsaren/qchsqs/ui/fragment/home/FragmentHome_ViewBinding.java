/*
 * Wires the home fragment's layout into its fields and its click handling. The constructor looks
 * up each required view in the inflated source, casts it to the field's type and stores it on the
 * target. For the six clickable views it also installs a listener that forwards to the fragment's
 * single onClick, and keeps the view so unbind can detach that listener later. The constructor
 * must run after the layout is inflated, and unbind must be called once when the views go away,
 * because a second call throws.
 */
package com.pelsaren.qchsqs.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.R;
import com.zhpan.bannerview.BannerViewPager;

import me.bakumon.library.view.BulletinView;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FragmentHome target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other five
   * View fields below.
   */
  private View signBtnView;

  private View ljStatusView;

  private View zdBtnView;

  private View ksBtnView;

  private View orderBtnView;

  private View qcBtnView;

  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from the layout, so a layout edit that drops any of these ids fails at bind time
    // rather than later with a null field.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    // A view that fills a field and also takes clicks is found once as a plain View and then cast,
    // so the same object can be stored for listener cleanup.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onClick'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", SuperTextView.class);
    signBtnView = view;
    // The debouncing listener drops a repeat click that lands before the previous one has been
    // handled, so a double tap does not call onClick twice; every button routes to the same target
    // method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lj_status, "field 'ljStatus' and method 'onClick'");
    target.ljStatus = Utils.castView(view, R.id.lj_status, "field 'ljStatus'", SuperTextView.class);
    ljStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerViewPager.class);
    view = Utils.findRequiredView(source, R.id.zd_btn, "field 'zdBtn' and method 'onClick'");
    target.zdBtn = Utils.castView(view, R.id.zd_btn, "field 'zdBtn'", LinearLayout.class);
    zdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ks_btn, "field 'ksBtn' and method 'onClick'");
    target.ksBtn = Utils.castView(view, R.id.ks_btn, "field 'ksBtn'", LinearLayout.class);
    ksBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'orderBtn' and method 'onClick'");
    target.orderBtn = Utils.castView(view, R.id.order_btn, "field 'orderBtn'", TextView.class);
    orderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderCountTxt = Utils.findRequiredViewAsType(source, R.id.order_count_txt, "field 'orderCountTxt'", SuperTextView.class);
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
    target.bulletinView = Utils.findRequiredViewAsType(source, R.id.bulletin_view, "field 'bulletinView'", BulletinView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qc_btn, "field 'qcBtn' and method 'onClick'");
    target.qcBtn = Utils.castView(view, R.id.qc_btn, "field 'qcBtn'", TextView.class);
    qcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // The first call clears target, so any later call fails fast here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after its views are
    // destroyed.
    target.topView = null;
    target.signBtn = null;
    target.ljStatus = null;
    target.bannerView = null;
    target.zdBtn = null;
    target.ksBtn = null;
    target.orderBtn = null;
    target.orderCountTxt = null;
    target.orderRv = null;
    target.bulletinView = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.rootView = null;
    target.qcBtn = null;

    // The listeners capture target, so they are detached as well; otherwise the old views would
    // keep calling into the fragment.
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    ljStatusView.setOnClickListener(null);
    ljStatusView = null;
    zdBtnView.setOnClickListener(null);
    zdBtnView = null;
    ksBtnView.setOnClickListener(null);
    ksBtnView = null;
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
    qcBtnView.setOnClickListener(null);
    qcBtnView = null;
  }
}
