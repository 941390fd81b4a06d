/*
 * Connects InvitationActivity's annotated fields to the views under a root view, and sends taps on
 * both bottom buttons to the activity's onClick. The constructor looks up every view at once and
 * throws, naming the field, if a required ID is missing. unbind nulls those fields, removes the
 * two listeners and can run only once.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelsaren.qchsqs.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * Held only for unbind, which needs the button views to detach their listeners after target's
   * own bottomBtn fields are cleared.
   */
  private View bottomBtnView;
  private View bottomBtn1View;

  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
    target.ewmImg = Utils.findRequiredViewAsType(source, R.id.ewm_img, "field 'ewmImg'", ImageView.class);
    target.ewmImg1 = Utils.findRequiredViewAsType(source, R.id.ewm_img1, "field 'ewmImg1'", ImageView.class);
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.tips_txt, "field 'tipsTxt'", TextView.class);
    target.inviteCodeTxt = Utils.findRequiredViewAsType(source, R.id.invite_code_txt, "field 'inviteCodeTxt'", TextView.class);
    target.inviteCodeView = Utils.findRequiredViewAsType(source, R.id.invite_code_view, "field 'inviteCodeView'", LinearLayout.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.head_img_view, "field 'headImgView'", RoundedImageView.class);
    // The view is fetched once and castView checks its type, so the same instance becomes both the
    // bottomBtn field and the listener host.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
    bottomBtnView = view;
    // Clicks in quick succession are dropped, so a double tap opens one share sheet or starts one
    // save thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1' and method 'onClick'");
    target.bottomBtn1 = Utils.castView(view, R.id.bottom_btn1, "field 'bottomBtn1'", SuperTextView.class);
    bottomBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.saveView = Utils.findRequiredViewAsType(source, R.id.save_view, "field 'saveView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind fails at the check above instead of
    // running the cleanup twice.
    this.target = null;

    target.titleTxt = null;
    target.topView = null;
    target.msgTxt = null;
    target.ewmImg = null;
    target.ewmImg1 = null;
    target.tipsTxt = null;
    target.inviteCodeTxt = null;
    target.inviteCodeView = null;
    target.headImgView = null;
    target.bottomBtn = null;
    target.bottomBtn1 = null;
    target.bottomView = null;
    target.saveView = null;

    // The anonymous listeners capture target, so removing them lets the button views stop
    // referencing the activity through this binding.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    bottomBtn1View.setOnClickListener(null);
    bottomBtn1View = null;
  }
}
