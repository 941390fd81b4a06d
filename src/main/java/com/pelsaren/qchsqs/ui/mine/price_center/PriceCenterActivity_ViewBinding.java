/*
 * Looks up each view of PriceCenterActivity by resource id and stores it in the matching field.
 * unbind then clears those fields and the stored activity, and it may run only once.
 */
package com.pelsaren.qchsqs.ui.mine.price_center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class PriceCenterActivity_ViewBinding implements Unbinder {
  private PriceCenterActivity target;

  /**
   * findRequiredViewAsType fails if an id is missing from the layout or the view is of another
   * type; the field name in each string is used in that failure message.
   */
  public PriceCenterActivity_ViewBinding(PriceCenterActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", LinearLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.tips_txt, "field 'tipsTxt'", TextView.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.title_txt1, "field 'titleTxt1'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.catesRv = Utils.findRequiredViewAsType(source, R.id.cates_rv, "field 'catesRv'", RecyclerView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.goodDatasView = Utils.findRequiredViewAsType(source, R.id.good_datas_view, "field 'goodDatasView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PriceCenterActivity target = this.target;
    // A second unbind finds the target already null and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the instance stops holding the activity even
    // while the views are being released.
    this.target = null;

    target.backView = null;
    target.rightBtn = null;
    target.titleTxt = null;
    target.topView = null;
    target.tipsTxt = null;
    target.titleTxt1 = null;
    target.contentTxt = null;
    target.catesRv = null;
    target.goodsRv = null;
    target.goodDatasView = null;
  }
}
