/*
 * Shows the launch screen, waits one second through a Handler message, then decides where the user
 * goes. initData posts message code 1000 with a 1000 ms delay, and handleMessage passes it on to
 * onSplashTimeout, which reads flags stored in MyApplication. When both the first-in and agree
 * flags are set, it opens MainActivity if auto-login is on and LoginActivity otherwise, then
 * finishes itself. Otherwise it shows a consent dialog that cannot be cancelled; its two link
 * spans open article pages, and its buttons either store agreement and route onward or store
 * refusal and close. onDestroy clears pending messages so a late timeout cannot act on a destroyed
 * screen.
 */
package com.pelsaren.qchsqs.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelsaren.qchsqs.MyApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.ui.login.LoginActivity;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
import com.pelsaren.qchsqs.util.SpanUtils;
import com.pelsaren.qchsqs.view.ConfirmDialog;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.base.BaseActivity;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Handler created with the activity. Only message code 1000 is acted on; any other what value
     * just goes to the superclass.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                onSplashTimeout(1000);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    startSplashDelay();
    }

    @Override
    protected void loadData() {

    }

    public void startSplashDelay() {
        // Uses 1000 both as the message code and as the delay in milliseconds. handleMessage
        // matches only on the code, so the delay can change on its own.
        handler.sendEmptyMessageDelayed(1000, 1000);
    }

    /**
     * The type argument is not read; the route depends only on the MyApplication flags. Example:
     * first-in true, agree true and auto-login false leads to LoginActivity.
     */
    private void onSplashTimeout(int type) {
        if (MyApplication.isFirstIn() && MyApplication.isAgree()) {
            if (MyApplication.isAutoLogin()) {
                startActivity(new Intent(activity, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
            }
        } else {
            // Terms have not been accepted yet: ask for consent before continuing
            SpannableStringBuilder ssb = new SpanUtils(this)
                    .append("欢迎使用青木再生！青木再生非常重视您的隐私和个人信息保护。在您使用青木再生前，请认真阅读")
                    .append("《用户协议》").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Opens the article screen with id "27" and its title as extras. This
                            // activity is not finished, so the dialog is still there when the user
                            // comes back.
                            startActivity(new Intent(activity, ArticleContentActivity.class).putExtra("id", "27").putExtra("title", "用户协议"));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Colours the link text and turns off the underline that ClickableSpan
                            // would otherwise draw.
                            ds.setColor(ContextCompat.getColor(activity, R.color.btn_end_color));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append("和").append("《隐私政策》").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            startActivity(new Intent(activity, ArticleContentActivity.class).putExtra("id", "25").putExtra("title", "隐私政策"));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(activity, R.color.btn_end_color));
                            ds.setUnderlineText(false);

                        }
                    })
                    .append(",您同意并接受全部条款后方可开始使用青木再生。")
                    .create();
            // Set before the dialog shows, so the flag is already true on the next launch
            // whichever button is pressed. That launch skips the dialog only if agree was also
            // stored as true.
            MyApplication.setFirstIn(true);
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitle("温馨提示");
            dialog.setContent(ssb);
            dialog.setCancelText("不同意");
            dialog.setConfirmText("同意并继续");
            // Not cancelable, so Back or an outside tap cannot close the dialog; the user must
            // press one of the two buttons.
            dialog.setCancelable(false);
            dialog.setCancelCallback(() -> onPolicyRejected(dialog));
            dialog.setConfirmCallback(() -> onPolicyAccepted(dialog));
            dialog.show();
        }

    }

    /**
     * Refusal stores agree as false and closes the splash screen without opening any other screen.
     */
    private void onPolicyRejected(ConfirmDialog dialog) {
        MyApplication.setAgree(false);
        dialog.dismiss();
        finish();
    }

    private void onPolicyAccepted(ConfirmDialog dialog) {
        // Acceptance stores agree as true, then routes the same way as the timeout path does when
        // both flags are set.
        dialog.dismiss();
        MyApplication.setAgree(true);
        if (MyApplication.isAutoLogin()) {
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending timeout if the activity is destroyed within the one-second delay, so
        // onSplashTimeout never starts screens from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return createSplashPresenter();
    }
    public SplashPresenter createSplashPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
