/*
 * Lazily created singleton holding one Activity reference. setResumedActivity replaces whatever
 * was held and clearResumedActivity sets it to null, so only the latest value is kept.
 */
package com.braredex.supersdk.manager;

import android.app.Activity;

/**
 * 保存 onResume 与 onPause 之间处于前台的 Activity
 */
public class ResumedActivityHolder {

    private static ResumedActivityHolder instance;

    private Activity resumedActivity;

    public static ResumedActivityHolder getInstance() {
        if (instance == null) {
            instance = new ResumedActivityHolder();
        }
        return instance;
    }

    public void setResumedActivity(Activity activity) {
        resumedActivity = activity;
    }

    public void clearResumedActivity() {
        resumedActivity = null;
    }
}
