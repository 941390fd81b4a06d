package com.cyrorel.exclusive.utils;

import android.content.Context;

/**
 * 功    能: 保存应用 Context，供其他工具类使用
 */
public class Utils {
    static Context context;

    public static void init(Context context) {
        Utils.context = context;
    }
}
