/*
 * Looks up each view of SjzxListActivity by resource id into its field. unbind clears those fields
 * and the stored activity, and it may run only once.
 */
package com.pelsaren.qchsqs.ui.mine.sjzx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.R;

public class SjzxListActivity_ViewBinding implements Unbinder {
  private SjzxListActivity target;

  /**
   * Each lookup fails if the id is missing or its view is not of the requested type, naming the
   * field in the message.
   */
  public SjzxListActivity_ViewBinding(SjzxListActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.limitRv = Utils.findRequiredViewAsType(source, R.id.limit_rv, "field 'limitRv'", RecyclerView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SjzxListActivity target = this.target;
    // A repeated unbind throws, since the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.topView = null;
    target.limitRv = null;
    target.contentRv = null;
    target.refreshLayout = null;
    target.rootView = null;
  }
}
