package com.cyrorel.exclusive.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String msg) {
        Log.d("LogUtils", String.valueOf(msg));
    }
}
