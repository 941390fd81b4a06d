/*
 * Registration entry screen with two buttons, each opening RegisterThirdHorsemanActivity with a
 * different type extra. It listens on EventBus for REGISTER_FINISH, which RegisterSuccessActivity
 * posts, and closes itself when that arrives. This keeps the entry screen from remaining in the
 * back stack after registration succeeds.
 */
package com.pelsaren.qchsqs.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseOtherActivity;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class RegisterMainActivity extends BaseOtherActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("注册");
    }

    @Override
    protected void initData() {

    }

    /**
     * Delivered on the main thread, so finish() runs there; events with any other code are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase event) {
        if (event.code == EventCodes.REGISTER_FINISH) {
            finish();
        }
    }

    @OnClick({R.id.btn1, R.id.btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            // btn1 passes type 2 and btn2 passes type 3; both open the same activity, and only the
            // extra differs.
            case R.id.btn1:
                startActivity(new Intent(activity, RegisterThirdHorsemanActivity.class).putExtra("type", 2));
                break;
            case R.id.btn2:
                startActivity(new Intent(activity, RegisterThirdHorsemanActivity.class).putExtra("type", 3));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_main;
    }
}
