/*
 * Binds QcCodeActivity's five view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.pelsaren.qchsqs.ui.qc_code;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.pelsaren.qchsqs.R;

public class QcCodeActivity_ViewBinding implements Unbinder {
  private QcCodeActivity target;

  public QcCodeActivity_ViewBinding(QcCodeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, with the quoted field name in the message.
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", LinearLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
  }

  @Override
  public void unbind() {
    QcCodeActivity target = this.target;
    // A second unbind fails here, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.rightBtn = null;
    target.titleTxt = null;
    target.topView = null;
    target.mZBarView = null;
  }
}
