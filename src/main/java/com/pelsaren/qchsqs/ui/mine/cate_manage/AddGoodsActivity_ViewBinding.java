/*
 * Binds AddGoodsActivity's annotated fields and click handler to views in a given layout, and
 * undoes that binding on unbind. The constructor looks up each view by id in source and assigns it
 * to the activity's field. The five clickable views also get a listener that forwards to
 * target.onClick, and they are kept in fields here so unbind can detach them. unbind can run only
 * once after construction.
 */
package com.pelsaren.qchsqs.ui.mine.cate_manage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private AddGoodsActivity target;

  private View bottomBtnView;

  private View cateTxtView;

  private View unitEditView;

  private View carAddBtnView;

  private View carCancelBtnView;

  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up, cast into its field, stored here and
    // given its listener.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has a different
    // type; the quoted text names the field in that error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", SuperTextView.class);
    bottomBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cate_txt, "field 'cateTxt' and method 'onClick'");
    target.cateTxt = Utils.castView(view, R.id.cate_txt, "field 'cateTxt'", TextView.class);
    cateTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goodsNameEdit = Utils.findRequiredViewAsType(source, R.id.goods_name_edit, "field 'goodsNameEdit'", EditText.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.unit_edit, "field 'unitEdit' and method 'onClick'");
    target.unitEdit = Utils.castView(view, R.id.unit_edit, "field 'unitEdit'", TextView.class);
    unitEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_add_btn, "field 'carAddBtn' and method 'onClick'");
    target.carAddBtn = Utils.castView(view, R.id.car_add_btn, "field 'carAddBtn'", ImageView.class);
    carAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.carImgView = Utils.findRequiredViewAsType(source, R.id.car_img_view, "field 'carImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.car_cancel_btn, "field 'carCancelBtn' and method 'onClick'");
    target.carCancelBtn = Utils.castView(view, R.id.car_cancel_btn, "field 'carCancelBtn'", ImageView.class);
    carCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    // target is cleared right after this check, so any later call reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleTxt = null;
    target.topView = null;
    target.bottomBtn = null;
    target.bottomView = null;
    target.cateTxt = null;
    target.goodsNameEdit = null;
    target.priceEdit = null;
    target.unitEdit = null;
    target.carAddBtn = null;
    target.carImgView = null;
    target.carCancelBtn = null;
    target.rootView = null;

    // Each listener captures target, so detaching them breaks the link from these views back to
    // the activity.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    cateTxtView.setOnClickListener(null);
    cateTxtView = null;
    unitEditView.setOnClickListener(null);
    unitEditView = null;
    carAddBtnView.setOnClickListener(null);
    carAddBtnView = null;
    carCancelBtnView.setOnClickListener(null);
    carCancelBtnView = null;
  }
}
