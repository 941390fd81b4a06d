/*
 * Shows a list of comment records, one row per CommentBean.listBean with its order number, star
 * text, content, a star rating and a time. initData attaches an adapter over an empty list and
 * then asks CommentPresenter to load. The presenter answers through showComments with the data, or
 * through showMessage with a text that is shown as a toast. The adapter's empty-data layout is
 * visible whenever the list it holds is empty, including while the request is pending.
 */
package com.pelsaren.qchsqs.ui.mine.comment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.willy.ratingbar.ScaleRatingBar;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CommentBean;
import com.cyrorel.exclusive.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论 CommentActivity
 */
public class CommentActivity extends BaseActivity implements CommentView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.list_rv)
    RecyclerView listRv;

    /**
     * Backing list for the adapter; showComments swaps in the list from the response rather than
     * adding to this one.
     */
    private List<CommentBean.listBean> comments;

    private CommentAdapter adapter;


    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("我的评论");
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request is sent, so showComments always finds an
        // adapter to update and the empty view can show in the meantime.
        comments = new ArrayList<>();
        adapter = new CommentAdapter(R.layout.item_comment_list, comments);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        listRv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.no_datas_view);
        ((CommentPresenter) presenter).loadComments();
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showComments(CommentBean commentBean) {
        // Each response replaces the whole list, so calling this again shows only the rows from
        // the latest response.
        comments = commentBean.list;
        adapter.setNewInstance(comments);
        adapter.notifyDataSetChanged();
    }

    public class CommentAdapter extends BaseQuickAdapter<CommentBean.listBean, BaseViewHolder> {

        public CommentAdapter(int layoutResId, List<CommentBean.listBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommentBean.listBean item) {
            holder.setText(R.id.order_no_txt, item.ordernum);
            holder.setText(R.id.xj_txt, item.star_text);
            holder.setText(R.id.content_txt, item.content);
            // The numeric star value drives the rating bar, while star_text is shown separately as
            // plain text.
            ScaleRatingBar simpleRatingBar = holder.getView(R.id.simpleRatingBar);
            simpleRatingBar.setRating(item.star);
            holder.setText(R.id.time_txt, item.time);

        }
    }
}
