/*
 * Holds one process-wide handle on the private "braredex_fix" preferences and reads, writes and
 * removes string entries through it. Each getInstance call that passes a non-null context rebinds
 * the handle before returning the shared instance.
 */
package com.braredex.supersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 热更记录（补丁目录、更新状态、构建号）的保存
 */
public class BrareDexFixSharedPreferences {

    private static final String PREFS_NAME = "braredex_fix";

    private static BrareDexFixSharedPreferences instance;

    /**
     * Stays null until some call passes a non-null context, and until then loadKey, saveKey and
     * removeKey throw NullPointerException. loadKey gives an empty string for a missing key, and
     * the apply calls write to disk asynchronously.
     */
    private SharedPreferences preferences;

    public static BrareDexFixSharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new BrareDexFixSharedPreferences();
        }
        // attachBaseContext 时 getApplicationContext() 仍为 null，此时沿用之前传入的 context
        if (context != null) {
            instance.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return instance;
    }

    public String loadKey(String key) {
        return preferences.getString(key, "");
    }

    public void saveKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
