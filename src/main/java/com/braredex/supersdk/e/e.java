package com.braredex.supersdk.e;

import android.app.Activity;

/**
 * 保存 onResume 与 onPause 之间处于前台的 Activity
 */
public class e {

    private static e instance;

    private Activity resumedActivity;

    public static e t() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public void d(Activity activity) {
        resumedActivity = activity;
    }

    public void v() {
        resumedActivity = null;
    }
}
