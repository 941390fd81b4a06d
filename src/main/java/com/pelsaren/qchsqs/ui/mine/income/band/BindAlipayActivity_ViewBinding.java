/*
 * Binds BindAlipayActivity's title and code fields from source and routes submit_btn taps through
 * a debouncing listener to onClick. unbind reverses this once and throws if it is called again.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  private View submitBtnView;

  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.alipayCodeEdit = Utils.findRequiredViewAsType(source, R.id.alipay_code_edit, "field 'alipayCodeEdit'", EditText.class);
    // submit_btn has no field of its own. It is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    // Taps that come in quick succession are filtered out before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.titleTxt = null;
    target.alipayCodeEdit = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
