/*
 * Login screen: checks that the phone and password fields are filled in, then asks LoginPresenter
 * to log in with them and with the push registration id obtained in initData. Other buttons open
 * password recovery, registration, or the agreement and privacy articles. On success it opens
 * MainActivity and closes itself. It also listens for events and closes when a registration or
 * password reset reports success.
 */
package com.pelsaren.qchsqs.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.mob.pushsdk.MobPush;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
import com.pelsaren.qchsqs.ui.mine.forget.ForgetLoginPwdActivity;
import com.pelsaren.qchsqs.ui.register.RegisterMainActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class LoginActivity extends BaseActivity implements LoginView {


    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    /**
     * Push registration id. It stays empty until the MobPush callback in initData fills it, so a
     * login made before then sends an empty push_id.
     */
    private String pushId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Returns a LoginPresenter, which is what lets onClick cast presenter to LoginPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bottomBtn.setText("登录");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        // setPushId stores the id whenever MobPush delivers it.
        MobPush.getRegistrationId(s -> setPushId(s));
    }

    private void setPushId(String pushId) {
        this.pushId = pushId;
    }

    @Override
    public void onLoginSuccess(String msg, String name) {
        // The cast selects the base-class showToast(CharSequence) overload instead of
        // showToast(String).
        showToast((CharSequence) msg);
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @Override
    public void showToast(String info) {
        // Without the CharSequence cast this call would resolve to showToast(String) itself and
        // recurse without end.
        showToast((CharSequence) info);
    }

    @OnClick({R.id.bottom_btn, R.id.register_btn, R.id.forget_btn, R.id.xieyi_btn, R.id.xieyi_btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_btn:
                navigateTo(ForgetLoginPwdActivity.class, false, null);
                break;
            case R.id.bottom_btn:
                // Both fields are trimmed before the empty check and before sending, so
                // whitespace-only input counts as empty. The phone is checked first, so with both
                // fields empty only the phone prompt appears.
                if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    showToast((CharSequence) "请输入手机号码");
                } else if (StringUtils.isEmpty(pwdEdit.getText().toString().trim())) {
                    showToast((CharSequence) "请输入登录密码");
                } else {
                    ((LoginPresenter) presenter).login(phoneEdit.getText().toString().trim(), pwdEdit.getText().toString().trim(), pushId);
                }
                break;
            case R.id.register_btn:
                navigateTo(RegisterMainActivity.class, false, null);
                break;
            case R.id.xieyi_btn:
                // The article id and title go as extras for ArticleContentActivity to load and
                // display.
                startActivity(new Intent(activity, ArticleContentActivity.class)
                        .putExtra("id", "26")
                        .putExtra("title", "用户协议"));
                break;
            case R.id.xieyi_btn1:
                startActivity(new Intent(activity, ArticleContentActivity.class)
                        .putExtra("id", "25")
                        .putExtra("title", "隐私政策"));
                break;
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where finish is called. Either success
     * code closes the login screen; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase event) {
        if (event.code == EventCodes.REGISTER_SUCCESS) {
            finish();
        }else if (event.code == EventCodes.FORGET_PWD_SUCCESS){
            finish();
        }
    }
}
