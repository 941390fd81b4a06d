/*
 * Screen for resetting a forgotten login password with a phone number and a verification code. The
 * get code button checks the phone number format before asking ForgetPwdPresenter to send a code.
 * When the send succeeds, showCodeSent starts a countdown on that button. The bottom button checks
 * that all four fields are filled in, submits them for the reset, and showResetSuccess closes the
 * screen.
 */
package com.pelsaren.qchsqs.ui.mine.forget;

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
import com.cyrorel.exclusive.utils.CountDownHelper;
import com.cyrorel.exclusive.utils.PhoneUtil;
import com.cyrorel.exclusive.utils.StringUtils;

public class ForgetLoginPwdActivity extends BaseActivity implements ForgetPwdView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.pwd_edit1)
    EditText pwdEdit1;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    /**
     * Created in initData and cancelled in onDestroy; it runs the countdown on the get code
     * button.
     */
    private CountDownHelper countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_loginpwd;
    }

    @Override
    public ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("忘记密码");
        bottomBtn.setText("确定");
    }

    @Override
    protected void initData() {
        // 60000 ms counted down in 1000 ms steps gives a 60-second countdown that ticks once a
        // second.
        countDownTimer = new CountDownHelper(getCodeBtn, 60000, 1000);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showCodeSent(String msg) {
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // the button without a countdown.
        countDownTimer.start();
        showToast(msg);
    }

    @Override
    public void showResetSuccess(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer when the screen is destroyed so it does not keep running after the
        // activity.
        countDownTimer.cancel();
    }

    @OnClick({R.id.get_code_btn, R.id.bottom_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_btn:
                String tel = phoneEdit.getText().toString().trim();
                // Only the code request checks the number's format. The final submit below only
                // checks that the phone field is not empty.
                if (PhoneUtil.isMobileNumber(tel)) {
                    ((ForgetPwdPresenter) presenter).sendForgetCode(tel);
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.bottom_btn:
                // Fields are checked in screen order, and the first empty one stops the submit
                // with its own prompt. The two password entries are not compared with each other.
                if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (StringUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                }
                if (StringUtils.isEmpty(pwdEdit.getText().toString().trim())) {
                    showToast("请输入需要设置的新密码");
                    return;
                }
                if (StringUtils.isEmpty(pwdEdit1.getText().toString().trim())) {
                    showToast("请再次输入设置的新密码");
                    return;
                }

                ((ForgetPwdPresenter) presenter).resetPwd(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(),
                        pwdEdit.getText().toString().trim(), pwdEdit1.getText().toString().trim());
                break;
        }
    }
}
