/*
 * Looks up IncomeMingxiActivity's five view fields in the inflated layout, throwing if an id is
 * missing or of the wrong type, and nulls them again in unbind. No click handlers are bound, so
 * unbind has no listeners to remove.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.R;

/**
 * 收益明细，单个种类型的明细
 */
public class IncomeMingxiActivity_ViewBinding implements Unbinder {
  private IncomeMingxiActivity target;

  @UiThread
  public IncomeMingxiActivity_ViewBinding(IncomeMingxiActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.datasView = Utils.findRequiredViewAsType(source, R.id.datas_view, "field 'datasView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeMingxiActivity target = this.target;
    // A second call throws; clearing target first is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.topView = null;
    target.listRv = null;
    target.datasView = null;
    target.refreshLayout = null;
  }
}
