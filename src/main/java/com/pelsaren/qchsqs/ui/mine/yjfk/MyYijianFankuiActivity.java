/*
 * Screen with a text box and an optional phone box that sends one of two forms through
 * FeedbackApi, chosen by the "type" intent extra. Type 0 shows the phone box and requires both
 * fields before calling submitFeedback. Any other type hides it, requires only the text and calls
 * submitRecycle with the "hs_id" extra in the phone slot. On a success reply the screen shows a
 * toast and closes; on a failure it toasts the server's message and stays open.
 */
package com.pelsaren.qchsqs.ui.mine.yjfk;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.utils.StringUtils;

public class MyYijianFankuiActivity extends BaseActivity implements FeedbackView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    //类型，0：意见反馈
    private int type = 0;

    /**
     * Overwritten in initView from the "hs_id" extra, so it is null when that extra is absent;
     * only non-zero types send it.
     */
    private String hsId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yjfk;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("意见反馈");
        // Title and button text are the same for every type; only the phone box visibility depends
        // on type below.
        bottomBtn.setText("提交反馈");
        type = getIntent().getIntExtra("type",0);
        hsId = getIntent().getStringExtra("hs_id");
        if (type == 0) {
            telEdit.setVisibility(View.VISIBLE);
        } else {
            telEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showMessage(String info) {
        showToast(info);
    }

    @Override
    public void onSubmitSuccess(String info) {
        // The server's info text is not shown here; a fixed toast appears and then the screen
        // closes.
        showToast("提交成功");
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public FeedbackApi newPresenter() {
        return new FeedbackApi();
    }

    @OnClick({R.id.bottom_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_btn:
                if (type == 0) {
                    // Both fields are trimmed before the check and before sending, so input made
                    // only of spaces counts as empty.
                    if (StringUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        showToast("请输入您的意见内容");
                        return;
                    } else if (StringUtils.isEmpty(telEdit.getText().toString().trim())) {
                        showToast("请输入您联系方式");
                        return;
                    } else {
                        ((FeedbackApi) presenter).submitFeedback(commentEdit.getText().toString().trim(), telEdit.getText().toString().trim());
                    }
                } else {
                    if (StringUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        showToast("请输入您的意见内容");
                        return;
                    } else {
                        ((FeedbackApi) presenter).submitRecycle(commentEdit.getText().toString().trim(), hsId);
                    }
                }
                break;
        }
    }

}
