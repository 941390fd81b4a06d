/*
 * Connects SettingActivity's four fields and seven clickable rows to the inflated layout. The
 * constructor finds each required view by id and assigns the text, layout and switch views to
 * fields. For the seven click ids it stores the view here and attaches a debouncing listener that
 * calls onClick(View) with the clicked view, and the activity's onClick then dispatches on the id.
 * unbind nulls the target and its fields, then removes each listener through the stored views and
 * drops them. A second call throws IllegalStateException because the target is already null.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The click views are held here, not on the activity, because SettingActivity has no fields for
   * them; unbind needs them to detach the listeners.
   */
  private View viewClearnBtn;

  private View viewEditInfoBtn;

  private View viewXieyiBtn;

  private View viewZhengceBtn;

  private View viewOutLoginBtn;

  private View viewChangePwdBtn;

  private View viewSwitchBtn;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'versionTxt'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.mySwitch = Utils.findRequiredViewAsType(source, R.id.my_switch, "field 'mySwitch'", Switch.class);
    // The description names only the method because this view backs no field; it appears in the
    // error thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.clearn_btn, "method 'onClick'");
    viewClearnBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener forwards the view itself so the single onClick can tell the rows apart by
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_login_btn, "method 'onClick'");
    viewOutLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_btn, "method 'onClick'");
    viewXieyiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengce_btn, "method 'onClick'");
    viewZhengceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_info_btn, "method 'onClick'");
    viewEditInfoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd_btn, "method 'onClick'");
    viewChangePwdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn, "method 'onClick'");
    viewSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, since the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.versionTxt = null;
    target.rootView = null;
    target.mySwitch = null;

    // Removing the listeners drops the anonymous classes that captured the target, so the views no
    // longer keep the activity reachable.
    viewClearnBtn.setOnClickListener(null);
    viewClearnBtn = null;
    viewOutLoginBtn.setOnClickListener(null);
    viewOutLoginBtn = null;
    viewXieyiBtn.setOnClickListener(null);
    viewXieyiBtn = null;
    viewZhengceBtn.setOnClickListener(null);
    viewZhengceBtn = null;
    viewEditInfoBtn.setOnClickListener(null);
    viewEditInfoBtn = null;
    viewChangePwdBtn.setOnClickListener(null);
    viewChangePwdBtn = null;
    viewSwitchBtn.setOnClickListener(null);
    viewSwitchBtn = null;
  }
}
