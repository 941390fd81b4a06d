/*
 * Binds the views of FragmentMine's layout to the fragment and sends clicks on a fixed set of
 * buttons to the fragment's onClick(View). The constructor looks up nine typed views and assigns
 * them straight into the fragment's fields. It then finds twenty-one clickable views, keeps each
 * in its own field and gives each a debouncing listener. unbind can be called once after
 * construction; it nulls those fragment fields and removes every listener, so the views no longer
 * reach the fragment.
 */
package com.pelsaren.qchsqs.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.R;

public class FragmentMine_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; set in the constructor and cleared by unbind, which treats a null
     * value as a sign that unbind has already run.
     */
    private FragmentMine target;

    /**
     * viewSource and viewSource_1 through viewSource_20 hold the twenty-one clickable views only
     * so that unbind can detach their listeners later; nothing else reads them.
     */
    private View viewSource;
    private View viewSource_1;
    private View viewSource_2;
    private View viewSource_3;
    private View viewSource_4;
    private View viewSource_5;
    private View viewSource_6;
    private View viewSource_7;
    private View viewSource_8;
    private View viewSource_9;
    private View viewSource_10;
    private View viewSource_11;
    private View viewSource_12;
    private View viewSource_13;
    private View viewSource_14;
    private View viewSource_15;
    private View viewSource_16;
    private View viewSource_17;
    private View viewSource_18;
    private View viewSource_19;
    private View viewSource_20;

    /**
     * source is the inflated root to search. Every lookup is required, so a layout that lacks any
     * of these ids, or holds one of the wrong type, makes ButterKnife throw here instead of
     * leaving a null field for later.
     */
    public FragmentMine_ViewBinding(final FragmentMine target, View source) {
        this.target = target;

        // These direct assignments need the fragment's fields to be non-private and visible from
        // this package.
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
        target.headImgView = Utils.findRequiredViewAsType(source, R.id.head_img_view, "field 'headImgView'", RoundedImageView.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
        target.tagTxt = Utils.findRequiredViewAsType(source, R.id.tag_txt, "field 'tagTxt'", SuperTextView.class);
        target.inDayTxt = Utils.findRequiredViewAsType(source, R.id.in_day_txt, "field 'inDayTxt'", TextView.class);
        target.daySyTxt = Utils.findRequiredViewAsType(source, R.id.day_sy_txt, "field 'daySyTxt'", TextView.class);
        target.allSyTxt = Utils.findRequiredViewAsType(source, R.id.all_sy_txt, "field 'allSyTxt'", TextView.class);
        target.hsCountTxt = Utils.findRequiredViewAsType(source, R.id.hs_count_txt, "field 'hsCountTxt'", TextView.class);
        // refreshLayout is the last typed field; the remaining lookups only need a plain View for
        // click wiring, so no type is checked for them.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The description string only feeds the exception message, naming onClick as the member
        // that needed this view.
        viewSource = Utils.findRequiredView(source, R.id.info_view, "method 'onClick'");
        // DebouncingOnClickListener lets one click through and ignores further clicks on any
        // debouncing listener until the main thread has run its re-enable post, so a double tap
        // does not open a screen twice.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every button passes itself to the same onClick(View), which tells them apart by
                // view id. target here is the final constructor parameter captured by the
                // listener, not the field that unbind clears.
                target.onClick(p0);
            }
        });
        // Each following block repeats the same pattern for one more button id; adding a button
        // means adding a field, a block here and a matching clear in unbind.
        viewSource_1 = Utils.findRequiredView(source, R.id.ewm_btn, "method 'onClick'");
        viewSource_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_2 = Utils.findRequiredView(source, R.id.xy_btn, "method 'onClick'");
        viewSource_2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_3 = Utils.findRequiredView(source, R.id.price_btn, "method 'onClick'");
        viewSource_3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_4 = Utils.findRequiredView(source, R.id.order_cx_btn, "method 'onClick'");
        viewSource_4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_5 = Utils.findRequiredView(source, R.id.swtz_btn, "method 'onClick'");
        viewSource_5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_6 = Utils.findRequiredView(source, R.id.plgl_btn, "method 'onClick'");
        viewSource_6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_7 = Utils.findRequiredView(source, R.id.my_comment_btn, "method 'onClick'");
        viewSource_7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_8 = Utils.findRequiredView(source, R.id.my_device_btn, "method 'onClick'");
        viewSource_8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_9 = Utils.findRequiredView(source, R.id.service_btn, "method 'onClick'");
        viewSource_9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_10 = Utils.findRequiredView(source, R.id.about_btn, "method 'onClick'");
        viewSource_10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_11 = Utils.findRequiredView(source, R.id.message_btn, "method 'onClick'");
        viewSource_11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_12 = Utils.findRequiredView(source, R.id.sjzx_btn, "method 'onClick'");
        viewSource_12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_13 = Utils.findRequiredView(source, R.id.help_btn, "method 'onClick'");
        viewSource_13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_14 = Utils.findRequiredView(source, R.id.info_btn, "method 'onClick'");
        viewSource_14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_15 = Utils.findRequiredView(source, R.id.yjfk_btn, "method 'onClick'");
        viewSource_15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_16 = Utils.findRequiredView(source, R.id.setting_btn, "method 'onClick'");
        viewSource_16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_17 = Utils.findRequiredView(source, R.id.bank_btn, "method 'onClick'");
        viewSource_17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_18 = Utils.findRequiredView(source, R.id.band_alipay_btn, "method 'onClick'");
        viewSource_18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource_19 = Utils.findRequiredView(source, R.id.band_wx_btn, "method 'onClick'");
        viewSource_19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // sy_btn is the twenty-first and last wired view; its field viewSource_20 must also be
        // cleared at the end of unbind.
        viewSource_20 = Utils.findRequiredView(source, R.id.sy_btn, "method 'onClick'");
        viewSource_20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentMine target = this.target;
        // A second unbind finds target already null and fails with a clear message instead of
        // reaching the view fields below, which were nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the views be collected while the fragment object
        // lives on, and any later use of them fails as a null reference.
        target.topView = null;
        target.headImgView = null;
        target.nameTxt = null;
        target.tagTxt = null;
        target.inDayTxt = null;
        target.daySyTxt = null;
        target.allSyTxt = null;
        target.hsCountTxt = null;
        target.refreshLayout = null;

        // Removing the listener breaks the link from each view back to the fragment, since every
        // listener holds the fragment through its captured target.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource_1.setOnClickListener(null);
        viewSource_1 = null;
        viewSource_2.setOnClickListener(null);
        viewSource_2 = null;
        viewSource_3.setOnClickListener(null);
        viewSource_3 = null;
        viewSource_4.setOnClickListener(null);
        viewSource_4 = null;
        viewSource_5.setOnClickListener(null);
        viewSource_5 = null;
        viewSource_6.setOnClickListener(null);
        viewSource_6 = null;
        viewSource_7.setOnClickListener(null);
        viewSource_7 = null;
        viewSource_8.setOnClickListener(null);
        viewSource_8 = null;
        viewSource_9.setOnClickListener(null);
        viewSource_9 = null;
        viewSource_10.setOnClickListener(null);
        viewSource_10 = null;
        viewSource_11.setOnClickListener(null);
        viewSource_11 = null;
        viewSource_12.setOnClickListener(null);
        viewSource_12 = null;
        viewSource_13.setOnClickListener(null);
        viewSource_13 = null;
        viewSource_14.setOnClickListener(null);
        viewSource_14 = null;
        viewSource_15.setOnClickListener(null);
        viewSource_15 = null;
        viewSource_16.setOnClickListener(null);
        viewSource_16 = null;
        viewSource_17.setOnClickListener(null);
        viewSource_17 = null;
        viewSource_18.setOnClickListener(null);
        viewSource_18 = null;
        viewSource_19.setOnClickListener(null);
        viewSource_19 = null;
        viewSource_20.setOnClickListener(null);
        viewSource_20 = null;
    }
}
