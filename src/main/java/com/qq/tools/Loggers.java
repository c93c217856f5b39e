/*
 * Error-level logging, with a fixed tag when none is given.
 */
package com.qq.tools;

import android.util.Log;

public class Loggers {

    private static final String TAG = "QQAds";

    public static void LogE(String msg) {
        Log.e(TAG, msg);
    }

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
