/*
 * Connects BankAddActivity's @BindView fields to the views in source and routes taps on submit_btn
 * to its onClick. The constructor fills in the fields and the listener. unbind clears both and can
 * run only once for each binding.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class BankAddActivity_ViewBinding implements Unbinder {
  private BankAddActivity target;

  private View submitBtnView;

  public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.noEdit = Utils.findRequiredViewAsType(source, R.id.no_edit, "field 'noEdit'", EditText.class);
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bankNameEdit'", EditText.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.user_name_edit, "field 'userNameEdit'", EditText.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.tel_edit, "field 'telEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, which limits repeated
    // submissions of the form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BankAddActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.noEdit = null;
    target.bankNameEdit = null;
    target.userNameEdit = null;
    target.telEdit = null;

    // Removing the listener drops the click handler's reference to the captured activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
