package com.cyrorel.exclusive.view;

import android.app.Dialog;
import android.content.Context;

import com.cyrorel.exclusive.R;

/**
 * 功    能: 加载中对话框；showDialog / dismissDialog 可重复调用
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }

    public void showDialog() {
        if (!isShowing()) show();
    }

    public void dismissDialog() {
        if (isShowing()) dismiss();
    }
}
