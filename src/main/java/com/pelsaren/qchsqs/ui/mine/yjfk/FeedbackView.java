/*
 * Callbacks the feedback presenter uses to report each submission's outcome.
 */
package com.pelsaren.qchsqs.ui.mine.yjfk;

import com.cyrorel.exclusive.base.BaseView;

public interface FeedbackView extends BaseView {
    public void showMessage(String info);
    public void onSubmitSuccess(String info);
}
