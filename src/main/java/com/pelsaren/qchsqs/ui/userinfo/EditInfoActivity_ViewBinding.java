/*
 * Binds EditInfoActivity's fields to views in its layout and routes clicks on the nickname text
 * and the avatar image to the activity's onClick(View). Each field is found by id with a
 * required-view lookup that fails if the id is missing or the view has the wrong type. The two
 * clickable views are also kept in fields here, so unbind can remove their listeners after the
 * target's fields are nulled. unbind clears the target first, so calling it twice throws
 * IllegalStateException.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  private View viewHeadImgView;

  private View viewNameTxt;

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", LinearLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    // Looked up as a plain View first, because the same view is both cast into the field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.name_txt, "field 'nameTxt' and method 'onClick'");
    target.nameTxt = Utils.castView(view, R.id.name_txt, "field 'nameTxt'", TextView.class);
    viewNameTxt = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onClick can tell the avatar from the nickname by id.
        target.onClick(v);
      }
    });
    target.changeTelBtn = Utils.findRequiredViewAsType(source, R.id.change_tel_btn, "field 'changeTelBtn'", TextView.class);
    target.changeSexBtn = Utils.findRequiredViewAsType(source, R.id.change_sex_btn, "field 'changeSexBtn'", TextView.class);
    target.changeBirthdayBtn = Utils.findRequiredViewAsType(source, R.id.change_birthday_btn, "field 'changeBirthdayBtn'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.head_img_view, "field 'headImgView' and method 'onClick'");
    target.headImgView = Utils.castView(view, R.id.head_img_view, "field 'headImgView'", RoundedImageView.class);
    viewHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idcardTxt = Utils.findRequiredViewAsType(source, R.id.idcard_txt, "field 'idcardTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so a repeated unbind hits the check above.
    this.target = null;

    target.backView = null;
    target.rightBtn = null;
    target.titleTxt = null;
    target.topView = null;
    target.nameTxt = null;
    target.changeTelBtn = null;
    target.changeSexBtn = null;
    target.changeBirthdayBtn = null;
    target.rootView = null;
    target.headImgView = null;
    target.idcardTxt = null;

    // Listeners are removed through the saved views, since the target's fields were just nulled.
    viewNameTxt.setOnClickListener(null);
    viewNameTxt = null;
    viewHeadImgView.setOnClickListener(null);
    viewHeadImgView = null;
  }
}
