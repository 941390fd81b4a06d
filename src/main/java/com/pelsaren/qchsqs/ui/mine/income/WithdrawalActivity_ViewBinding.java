/*
 * Wires WithdrawalActivity's fields and click handlers to views found in a layout, and undoes that
 * wiring. The constructor looks up each required view by id and assigns it to the matching
 * activity field. For the eight clickable views it also installs a debouncing listener that
 * forwards to the activity's onClick. unbind clears the activity fields and those listeners, and
 * it can succeed only once per binding.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a second unbind is detected.
   */
  private WithdrawalActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after the activity fields are nulled.
   */
  private View mingxiBtnView;
  private View withdrawAmountBtnView;
  private View payXieyiView;
  private View type1BtnView;
  private View type2BtnView;
  private View type3BtnView;
  private View bankNameTxtView;
  private View submitBtnView;

  /**
   * Each required lookup throws if the id is absent from source or the view has another type, so
   * construction fails at once instead of leaving a null field.
   */
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    // Holds each clickable view during its lookup, cast and listener setup.
    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    // The description string appears in the exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.mingxi_btn, "field 'mingxiBtn' and method 'onClick'");
    target.mingxiBtn = Utils.castView(view, R.id.mingxi_btn, "field 'mingxiBtn'", TextView.class);
    mingxiBtnView = view;
    // Repeat clicks that arrive before ButterKnife's debouncing listener re-enables itself are
    // dropped. Accepted clicks pass the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler, such as the amount box and the balance label, need only the
    // typed lookup.
    target.amountTxt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amountTxt'", EditText.class);
    target.amountAllTxt = Utils.findRequiredViewAsType(source, R.id.amount_all_txt, "field 'amountAllTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_amount_btn, "field 'withdrawAmountBtn' and method 'onClick'");
    target.withdrawAmountBtn = Utils.castView(view, R.id.withdraw_amount_btn, "field 'withdrawAmountBtn'", TextView.class);
    withdrawAmountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pay_xieyi, "field 'payXieyi' and method 'onClick'");
    target.payXieyi = Utils.castView(view, R.id.pay_xieyi, "field 'payXieyi'", TextView.class);
    payXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.type1_btn, "field 'type1Btn' and method 'onClick'");
    target.type1Btn = Utils.castView(view, R.id.type1_btn, "field 'type1Btn'", LinearLayout.class);
    type1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.type2_btn, "field 'type2Btn' and method 'onClick'");
    target.type2Btn = Utils.castView(view, R.id.type2_btn, "field 'type2Btn'", LinearLayout.class);
    type2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.type3_btn, "field 'type3Btn' and method 'onClick'");
    target.type3Btn = Utils.castView(view, R.id.type3_btn, "field 'type3Btn'", LinearLayout.class);
    type3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bankNameTxt serves as both a display field and a click target, so one lookup covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.bank_name_txt, "field 'bankNameTxt' and method 'onClick'");
    target.bankNameTxt = Utils.castView(view, R.id.bank_name_txt, "field 'bankNameTxt'", TextView.class);
    bankNameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as cleared for the check above.
    this.target = null;

    // Every field the constructor set is nulled, so the activity holds no view references
    // afterwards.
    target.titleTxt = null;
    target.topView = null;
    target.mingxiBtn = null;
    target.amountTxt = null;
    target.amountAllTxt = null;
    target.withdrawAmountBtn = null;
    target.agreeCb = null;
    target.payXieyi = null;
    target.cb1 = null;
    target.type1Btn = null;
    target.cb2 = null;
    target.type2Btn = null;
    target.cb3 = null;
    target.type3Btn = null;
    target.bankNameTxt = null;
    target.submitBtn = null;

    // Each listener is detached before its stored view is dropped, because the listener still
    // refers to the activity as its target.
    mingxiBtnView.setOnClickListener(null);
    mingxiBtnView = null;
    withdrawAmountBtnView.setOnClickListener(null);
    withdrawAmountBtnView = null;
    payXieyiView.setOnClickListener(null);
    payXieyiView = null;
    type1BtnView.setOnClickListener(null);
    type1BtnView = null;
    type2BtnView.setOnClickListener(null);
    type2BtnView = null;
    type3BtnView.setOnClickListener(null);
    type3BtnView = null;
    bankNameTxtView.setOnClickListener(null);
    bankNameTxtView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
