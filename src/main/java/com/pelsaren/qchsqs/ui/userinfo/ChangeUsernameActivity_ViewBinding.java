/*
 * Wires ChangeUsernameActivity's annotated fields and click handler to views in the inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type, and
 * gives the right button a debouncing listener that calls onClick. unbind clears every field and
 * the listener and nulls the target, so a second call throws IllegalStateException.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.view.DelEditText;

public class ChangeUsernameActivity_ViewBinding implements Unbinder {
  private ChangeUsernameActivity target;

  private View viewRightBtn;

  public ChangeUsernameActivity_ViewBinding(final ChangeUsernameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    // Kept so unbind can still detach the listener after the target's field has been cleared.
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", DelEditText.class);
  }

  @Override
  public void unbind() {
    ChangeUsernameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleTxt = null;
    target.nameEdit = null;

    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
  }
}
