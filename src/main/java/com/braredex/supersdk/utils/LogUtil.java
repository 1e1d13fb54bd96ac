/*
 * Writes error and debug lines under one tag; String.valueOf turns a null message into the text
 * "null" before logging.
 */
package com.braredex.supersdk.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "BrareDexSDK";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debugOut(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
