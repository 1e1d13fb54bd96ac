/*
 * Writes boolean flags to the private "braredex_status" preferences. getInstance builds a new
 * helper on every call. apply saves asynchronously, so a value read back in the same process is
 * current even before it reaches disk.
 */
package com.braredex.supersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 接口状态的保存
 */
public class StatusHelper {

    private static final String PREFS_NAME = "braredex_status";

    private final SharedPreferences preferences;

    private StatusHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static StatusHelper getInstance(Context context) {
        return new StatusHelper(context);
    }

    public void saveBooleanKey(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
