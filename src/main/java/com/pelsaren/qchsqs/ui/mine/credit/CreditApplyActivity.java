/*
 * Form screen for applying for a credit amount. On start it asks PrestigeOrderPresenter for the
 * user's details, and showApplyInfo writes the name and phone into two text views. The user types
 * an amount and a reason. The submit click checks both inputs and passes all four trimmed values
 * to the presenter. showSubmitSuccess toasts and closes the screen, while showError only toasts
 * and leaves the form filled.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.CreditApplyShow;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.StringUtils;

/**
 * 信用申请 CreditApplyActivity
 */
public class CreditApplyActivity extends BaseActivity implements PrestigeOrderView {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.tel_txt)
    TextView telTxt;
    @BindView(R.id.ed_edit)
    EditText edEdit;
    @BindView(R.id.remark_edit)
    EditText remarkEdit;
    @BindView(R.id.submit_btn)
    SuperTextView submitBtn;

    @Override
    public PrestigeOrderPresenter createPresenter() {
        return new PrestigeOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_apply;
    }

    @Override
    public void initImmersionBar(boolean isNavigationChange) {
        super.initImmersionBar(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pads the title bar below the status bar, colours the navigation bar and switches the
        // status bar to dark icons.
        ImmersionBar.with(this).titleBar(topView).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        titleTxt.setText("信用中心");
    }

    @Override
    protected void initData() {
        ((PrestigeOrderPresenter) presenter).loadApplyInfo();
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showSubmitSuccess(String message) {
        showToast(message);
        // Closing after success returns the user to the screen underneath.
        finish();
    }

    @Override
    public void showApplyInfo(CreditApplyShow creditApplyShow) {
        nameTxt.setText(creditApplyShow.uinfo.realname);
        telTxt.setText(creditApplyShow.uinfo.tel);
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        // The amount is checked before the reason, so only the first empty field is reported. For
        // example, an amount of " 500 " with a blank reason shows the reason prompt and sends
        // nothing. Name and phone are read from the text views as they stand and are not checked.
        if (StringUtils.isEmpty(edEdit.getText().toString().trim())) {
            showToast("请输入您要申请的额度");
        } else if (StringUtils.isEmpty(remarkEdit.getText().toString().trim())) {
            showToast("请输入您申请理由");
        } else {
            ((PrestigeOrderPresenter) presenter).submitPrestigeOrder(nameTxt.getText().toString().trim(),
                    edEdit.getText().toString().trim(),
                    telTxt.getText().toString().trim(),
                    remarkEdit.getText().toString().trim());
        }
    }
}
