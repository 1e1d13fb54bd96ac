/*
 * Lazily created singleton that keeps the Activity and config map handed to setAuthConfig and
 * reads single keys back from the map. String getters return the stored value, or null when the
 * key is absent. getScreenType and the two boolean getters turn strings into a number and flags
 * with fixed fallbacks. runOnMainThread lets callers reach the main thread from any thread.
 */
package com.braredex.supersdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 保存 auth 时游戏传入的 Activity 与配置参数
 */
public class AuthConfigHolder {

    private static AuthConfigHolder instance;

    private Activity activity;
    /**
     * Starts empty so the getters return null or their defaults, rather than failing, before
     * setAuthConfig runs.
     */
    private HashMap<String, String> configData = new HashMap<>();

    public static AuthConfigHolder getInstance() {
        if (instance == null) {
            instance = new AuthConfigHolder();
        }
        return instance;
    }

    public void setAuthConfig(Activity activity, HashMap<String, String> configData) {
        this.activity = activity;
        // A null map is replaced by an empty one. A non-null map is kept by reference, not copied,
        // so later edits by the caller show through the getters.
        this.configData = configData == null ? new HashMap<String, String>() : configData;
    }

    public String getDeepChannel() {
        return configData.get("DeepChannel");
    }

    public String getNextChannel() {
        return configData.get("NextChannel");
    }

    public String getGameName() {
        return configData.get("GameName");
    }

    public String getPId() {
        return configData.get("PId");
    }

    public String getPKey() {
        return configData.get("PKey");
    }

    public String getAppVersion() {
        return configData.get("AppVersion");
    }

    public int getScreenType() {
        String screenType = configData.get("ScreenType");
        try {
            // Examples: null or "" gives 0, " 1 " gives 1, and "land" gives 0.
            return TextUtils.isEmpty(screenType) ? 0 : Integer.parseInt(screenType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getFullScreen() {
        return Boolean.parseBoolean(configData.get("FullScreen"));
    }

    public boolean getAccountSwitch() {
        return Boolean.parseBoolean(configData.get("AccountSwitch"));
    }

    public String getIntroduction() {
        return configData.get("Introduction");
    }

    public String getSourceId() {
        return configData.get("SourceId");
    }

    public String getOther() {
        return configData.get("Other");
    }

    public String getParam() {
        return configData.get("Param");
    }

    public void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
