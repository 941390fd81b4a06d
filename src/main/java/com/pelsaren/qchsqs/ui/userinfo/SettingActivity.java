/*
 * Settings screen that shows the app version and routes taps to password change, profile editing,
 * the privacy article, logout and a switch toggle. All taps go through one onClick keyed by view
 * id. Logout turns auto-login off, clears the request token and opens LoginActivity. onDestroy
 * reads the auto-login flag to choose its EventBus event: REFRESH_USER_INFO while still logged in
 * and LOGOUT after a logout, so listeners elsewhere learn which one happened.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.ui.login.LoginActivity;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
import com.pelsaren.qchsqs.ui.mine.forget.ChangePwdActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.base.BaseOtherActivity;
import com.cyrorel.exclusive.eventbus.MessageEventBase;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseOtherActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.version_txt)
    TextView versionTxt;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.my_switch)
    Switch mySwitch;


    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // MyApplication.versionName is read once each time the screen is created.
        versionTxt.setText(MyApplication.versionName);
    }

    @OnClick({R.id.clearn_btn, R.id.out_login_btn, R.id.xieyi_btn, R.id.zhengce_btn, R.id.edit_info_btn, R.id.change_pwd_btn, R.id.switch_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_pwd_btn:
                startActivity(new Intent(activity, ChangePwdActivity.class));
                break;
            case R.id.edit_info_btn:
                startActivity(new Intent(activity, EditInfoActivity.class));
                break;
            case R.id.out_login_btn:
                // With auto-login off, both SplashActivity and this screen's onDestroy treat the
                // user as logged out.
                MyApplication.setAutoLogin(false);
                // Sets the request token stored on BaseApplication to an empty string.
                BaseApplication.setRequestToken("");
                // finish() only schedules destruction, so the startActivity after it still runs,
                // and onDestroy later posts LOGOUT.
                finish();
                startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.switch_btn:
                // The row around the switch toggles it, so a tap anywhere on that row flips the
                // checked state.
                if (mySwitch.isChecked()) {
                    mySwitch.setChecked(false);
                } else {
                    mySwitch.setChecked(true);
                }
                break;
            case R.id.zhengce_btn:
                // Uses the same article id and title extras as the privacy-policy link in
                // SplashActivity's consent dialog.
                startActivity(new Intent(activity, ArticleContentActivity.class).putExtra("id", "25").putExtra("title", "隐私政策"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logout has set auto-login false before finishing, which sends this check to the LOGOUT
        // branch.
        if (MyApplication.isAutoLogin()) {
            EventBus.getDefault().post(new MessageEventBase<>(EventCodes.REFRESH_USER_INFO, ""));
        } else {
            EventBus.getDefault().post(new MessageEventBase<>(EventCodes.LOGOUT, ""));
        }
    }
}
