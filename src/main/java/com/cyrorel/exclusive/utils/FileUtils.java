package com.cyrorel.exclusive.utils;

import android.util.Log;

import java.io.File;

/**
 * 功    能: 调试日志与文件准备
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void handleException(Exception e) {
        Log.e(TAG, "", e);
    }

    /**
     * 建好父目录并删除旧文件
     */
    public static void prepareFile(String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        if (file.exists()) file.delete();
    }
}
