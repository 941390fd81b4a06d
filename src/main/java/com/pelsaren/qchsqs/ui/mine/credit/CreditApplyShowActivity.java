/*
 * Intro screen for the credit centre with a single apply button that opens CreditApplyActivity. It
 * loads no data of its own.
 */
package com.pelsaren.qchsqs.ui.mine.credit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qchsqs.R;
import com.cyrorel.exclusive.base.BaseOtherActivity;

/**
 * 信用申请 CreditApplyShowActivity
 */
public class CreditApplyShowActivity extends BaseOtherActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.apply_btn)
    SuperTextView applyBtn;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_apply_show;
    }

    @Override
    public void initImmersionBar(boolean isNavigationChange) {
        // Always passes false up, whatever the caller asks for.
        super.initImmersionBar(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses the same status bar and navigation bar styling as the other credit screens.
        ImmersionBar.with(this).titleBar(topView).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        titleTxt.setText("信用中心");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.apply_btn)
    public void onClick() {
        // The apply form is started on top without finishing this screen, so closing the form
        // returns here.
        startActivity(new Intent(activity,CreditApplyActivity.class));
    }

}
