/*
 * Fills BankListActivity's bound view fields from source and sends right_btn taps to its onClick.
 * right_btn is looked up once and serves as both the rightBtn field and the click target. unbind
 * nulls the fields, detaches that listener, and throws if the binding was already cleared.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  private View rightBtnView;

  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses. castView then checks that the view is a TextView before
    // assigning it to the field.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'listRecyclerView'", RecyclerView.class);
    target.datasView = Utils.findRequiredViewAsType(source, R.id.datas_view, "field 'datasView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankListActivity target = this.target;
    // Clearing target right after this check makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.titleTxt = null;
    target.listRecyclerView = null;
    target.datasView = null;

    // Detaching the listener releases the activity captured by the click handler.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
