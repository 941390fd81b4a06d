package com.cyrorel.exclusive.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(Utils.context, text, Toast.LENGTH_SHORT).show();
    }
}
