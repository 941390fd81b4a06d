package com.cyrorel.exclusive.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 功    能: 验证码按钮倒计时；计时中按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public class CountDownHelper extends CountDownTimer {
    private final TextView button;
    private final CharSequence text;

    public CountDownHelper(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
