/*
 * Screen where the user changes the login password by entering the old password and the new one
 * twice. Tapping the bottom button checks the three fields locally, then hands the trimmed values
 * to ChangePwdPresenter. The reply comes back through showError or showSuccess. The presenter
 * comes from createPresenter and is cast back to its concrete type where it is called.
 */
package com.pelsaren.qchsqs.ui.mine.forget;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.StringUtils;

public class ChangePwdActivity extends BaseActivity implements ChangePwdView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.old_pwd_edit)
    EditText oldPwdEdit;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.pwd_edit1)
    EditText pwdEdit1;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_loginpwd;
    }

    @Override
    public ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("修改密码");
        bottomBtn.setText("确定");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * The screen closes only after a successful change, so a failed attempt keeps the typed values
     * for another try.
     */
    @Override
    public void showSuccess(String msg) {
        showToast(msg);
        finish();
    }

    /**
     * Checks the old, new and repeated passwords in that order and stops at the first one that is
     * empty after trimming. The two new entries are not compared with each other here; both are
     * sent on.
     */
    @OnClick({R.id.bottom_btn})
    public void onClick() {
        if (StringUtils.isEmpty(oldPwdEdit.getText().toString().trim())) {
            showToast("请输入原密码");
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

        ((ChangePwdPresenter) presenter).changePwd(oldPwdEdit.getText().toString().trim(), pwdEdit.getText().toString().trim()
                , pwdEdit1.getText().toString().trim());
    }
}
