/*
 * Callbacks CommentPresenter uses to hand CommentActivity either the loaded comments or a message
 * to show.
 */
package com.pelsaren.qchsqs.ui.mine.comment;

import com.pelsaren.qchsqs.bean.CommentBean;
import com.cyrorel.exclusive.base.BaseView;

/**
 * 我的评论 CommentView
 */
public interface CommentView extends BaseView {

    void showMessage(String message);

    void showComments(CommentBean commentBean);
}
