/*
 * Final registration screen where the title-bar back, the hardware back key and the bottom button
 * all lead to goToMain. goToMain opens MainActivity, posts REGISTER_FINISH so that
 * RegisterMainActivity finishes, and then closes this screen. As a result, the user ends up on the
 * main screen with the registration screens gone.
 */
package com.pelsaren.qchsqs.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseOtherActivity;
import com.cyrorel.exclusive.eventbus.MessageEventBase;

import org.greenrobot.eventbus.EventBus;

public class RegisterSuccessActivity extends BaseOtherActivity {

    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;

    @Override
    public void initImmersionBar(boolean flag) {
        // The passed flag is replaced with false; the bar itself is configured in initView.
        super.initImmersionBar(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // topView is used as the title bar, the navigation bar takes colorPrimary, and the
        // status-bar icons are dark.
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        bottomBtn.setText("立即前往");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void back(View view) {
        // super.back runs first and goToMain after it, so whatever the base back does happens
        // before MainActivity is started.
        super.back(view);
        goToMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed. Returning true skips the default handling, so the
        // key never simply pops this screen without reaching goToMain.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            goToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.bottom_btn)
    public void onClick() {
        goToMain();
    }

    /**
     * Order matters: MainActivity is started, then REGISTER_FINISH goes to EventBus.getDefault().post so
     * RegisterMainActivity closes, then this screen finishes.
     */
    public void goToMain(){
        startActivity(new Intent(activity, MainActivity.class));
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.REGISTER_FINISH, ""));
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }
}
