/*
 * Wires IncomeMainActivity's ten view fields and its two click targets to the inflated layout, and
 * releases them in unbind. Both month_btn and withdraw_amount_btn pass the clicked view to the
 * single onClick(View), which branches on the view id. Each lookup throws at once if the id is
 * missing from source or the view is not of the field's type.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

/**
 * 我的收益
 */
public class IncomeMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already released.
   */
  private IncomeMainActivity target;

  /**
   * This and withdrawBtnView hold the clickable views apart from the target fields, so unbind can
   * detach their listeners after those fields are nulled.
   */
  private View monthBtnView;

  private View withdrawBtnView;

  @UiThread
  public IncomeMainActivity_ViewBinding(final IncomeMainActivity target, View source) {
    this.target = target;

    View view;
    target.momeyTxt = Utils.findRequiredViewAsType(source, R.id.momey_txt, "field 'momeyTxt'", TextView.class);
    target.dayMoneyTxt = Utils.findRequiredViewAsType(source, R.id.day_money_txt, "field 'dayMoneyTxt'", TextView.class);
    target.hoistyMoneyTxt = Utils.findRequiredViewAsType(source, R.id.hoisty_money_txt, "field 'hoistyMoneyTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.month_btn, "field 'monthBtn' and method 'onClick'");
    target.monthBtn = Utils.castView(view, R.id.month_btn, "field 'monthBtn'", TextView.class);
    monthBtnView = view;
    // Debounced: further clicks are ignored until a re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    // Same pattern as month_btn: find, cast to the field's type, keep the view, then attach a
    // debounced click.
    view = Utils.findRequiredView(source, R.id.withdraw_amount_btn, "field 'withdrawAmountBtn' and method 'onClick'");
    target.withdrawAmountBtn = Utils.castView(view, R.id.withdraw_amount_btn, "field 'withdrawAmountBtn'", SuperTextView.class);
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.limitRv = Utils.findRequiredViewAsType(source, R.id.limit_rv, "field 'limitRv'", RecyclerView.class);
    target.limitView = Utils.findRequiredViewAsType(source, R.id.limit_view, "field 'limitView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomeMainActivity target = this.target;
    // A second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.momeyTxt = null;
    target.dayMoneyTxt = null;
    target.hoistyMoneyTxt = null;
    target.titleTxt = null;
    target.topView = null;
    target.monthBtn = null;
    target.listRv = null;
    target.withdrawAmountBtn = null;
    target.limitRv = null;
    target.limitView = null;

    // Listeners are removed through the saved views, since target.monthBtn and
    // target.withdrawAmountBtn are already null at this point.
    monthBtnView.setOnClickListener(null);
    monthBtnView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
  }
}
