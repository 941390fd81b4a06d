package com.cyrorel.exclusive.utils;

import android.content.SharedPreferences;

/**
 * 功    能: SharedPreferences 读写；未存的字符串读作 ""，布尔读作 false
 */
public class PrefsUtils {

    private static SharedPreferences prefs() {
        return Utils.context.getSharedPreferences("prefs", 0);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
