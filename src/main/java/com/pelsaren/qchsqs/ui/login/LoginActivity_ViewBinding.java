/*
 * Binds LoginActivity's views: it looks up the two input fields and the login button and attaches
 * a debouncing click listener to five buttons, each forwarding to LoginActivity.onClick. Every
 * view given a listener is kept in a field so unbind can detach it again. unbind clears the
 * activity's bound fields and may run only once.
 */
package com.pelsaren.qchsqs.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings have already been
   * released.
   */
  private LoginActivity target;

  private View bottomBtnView;

  private View xieyiBtnView;

  private View registerBtnView;

  private View forgetBtnView;

  private View xieyiBtn1View;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    // bottom_btn is both a bound field and a click target, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
    bottomBtnView = view;
    // Butter Knife's debouncing listener filters out clicks that arrive before a previous click
    // has been handled, so rapid taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining buttons are click targets only. Their views are stored solely so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.xieyi_btn, "method 'onClick'");
    xieyiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_btn, "method 'onClick'");
    forgetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_btn1, "method 'onClick'");
    xieyiBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.pwdEdit = null;
    target.bottomBtn = null;

    // Removing the listeners stops the views from calling back into the released activity.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    xieyiBtnView.setOnClickListener(null);
    xieyiBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    forgetBtnView.setOnClickListener(null);
    forgetBtnView = null;
    xieyiBtn1View.setOnClickListener(null);
    xieyiBtn1View = null;
  }
}
