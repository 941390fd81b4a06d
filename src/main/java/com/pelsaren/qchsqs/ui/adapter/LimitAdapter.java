/*
 * Renders LimitBean entries as selectable tabs, each showing its name and marking the one whose
 * is_check flag is set.
 */
package com.pelsaren.qchsqs.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.LimitBean;

import java.util.List;

public class LimitAdapter extends BaseQuickAdapter<LimitBean, BaseViewHolder> {
    public LimitAdapter(int layoutResId, List<LimitBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitBean item) {
        helper.setText(R.id.name_txt, item.name);
        // Both branches set the line's visibility and the text color because rows are reused;
        // without the else branch an unchecked row could keep the underline and color from an
        // earlier checked one.
        if(item.is_check) {
            helper.setVisible(R.id.line_view, true);
            helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.btn_end_color));
        } else {
            helper.setVisible(R.id.line_view, false);
            helper.setTextColor(R.id.name_txt, ContextCompat.getColor(getContext(), R.color.text_black));

        }
    }
}
