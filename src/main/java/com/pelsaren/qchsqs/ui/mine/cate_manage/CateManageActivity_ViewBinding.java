/*
 * Binds CateManageActivity's annotated fields to views found under the given root view, connects
 * the add button to onClick, and undoes all of it in unbind. Each lookup uses ButterKnife's
 * required-view helpers, which fail when an id is missing or has the wrong type, and quote the
 * description string in the error. The add button's view is kept in its own field so unbind can
 * remove its listener.
 */
package com.pelsaren.qchsqs.ui.mine.cate_manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class CateManageActivity_ViewBinding implements Unbinder {
    private CateManageActivity target;
    private View addGoodsBtnView;

    public CateManageActivity_ViewBinding(final CateManageActivity cateManageActivity, View view) {
        this.target = cateManageActivity;
        cateManageActivity.titleTxt = Utils.findRequiredViewAsType(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
        cateManageActivity.topView = Utils.findRequiredViewAsType(view, R.id.top_view, "field 'topView'", RelativeLayout.class);
        cateManageActivity.catesRecyclerView = Utils.findRequiredViewAsType(view, R.id.cates_recyclerView, "field 'catesRecyclerView'", RecyclerView.class);
        // The add button is looked up once as a plain View. That one view is then cast for the
        // field and also used as the click target.
        View findRequiredView = Utils.findRequiredView(view, R.id.add_goods_btn, "field 'addGoodsBtn' and method 'onClick'");
        cateManageActivity.addGoodsBtn = Utils.castView(findRequiredView, R.id.add_goods_btn, "field 'addGoodsBtn'", SuperTextView.class);
        this.addGoodsBtnView = findRequiredView;
        // The debouncing listener filters out rapid repeated taps before calling the activity's
        // onClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cateManageActivity.onClick();
            }
        });
        cateManageActivity.goodsRecyclerView = Utils.findRequiredViewAsType(view, R.id.goods_recyclerView, "field 'goodsRecyclerView'", RecyclerView.class);
        cateManageActivity.goodDatasView = Utils.findRequiredViewAsType(view, R.id.good_datas_view, "field 'goodDatasView'", LinearLayout.class);
        cateManageActivity.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CateManageActivity cateManageActivity = this.target;
        // The target is cleared first, so a second unbind finds null and throws
        // IllegalStateException. Nulling the fields leaves the activity holding no bound views.
        if (cateManageActivity != null) {
            this.target = null;
            cateManageActivity.titleTxt = null;
            cateManageActivity.topView = null;
            cateManageActivity.catesRecyclerView = null;
            cateManageActivity.addGoodsBtn = null;
            cateManageActivity.goodsRecyclerView = null;
            cateManageActivity.goodDatasView = null;
            cateManageActivity.rootView = null;
            // Removing the listener drops the view's reference back to the activity through the
            // click callback.
            this.addGoodsBtnView.setOnClickListener(null);
            this.addGoodsBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
