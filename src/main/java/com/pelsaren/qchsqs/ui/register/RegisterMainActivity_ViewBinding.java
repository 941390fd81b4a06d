/*
 * Binds RegisterMainActivity's title field and routes clicks on btn1 and btn2 to its shared
 * onClick, which tells them apart by view id. unbind undoes both the field binding and the
 * listeners.
 */
package com.pelsaren.qchsqs.ui.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class RegisterMainActivity_ViewBinding implements Unbinder {
  private RegisterMainActivity target;

  /**
   * Kept so unbind can remove the click listeners, since the activity has no field for these
   * buttons.
   */
  private View btn1View;

  private View btn2View;

  public RegisterMainActivity_ViewBinding(final RegisterMainActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
    btn1View = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // start the next activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;

    // Listeners are removed so the buttons no longer reference target after unbinding.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
