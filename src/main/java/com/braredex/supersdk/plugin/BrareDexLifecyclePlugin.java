/*
 * Lifecycle plugin contract with thirteen methods, ten for Activity events and three for
 * Application events, each called one to one by LifecycleManager. PLUGIN_TYPE 4 is its key in the
 * plugin config.
 */
package com.braredex.supersdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 渠道生命周期插件：Activity 与 Application 的生命周期调用
 */
public interface BrareDexLifecyclePlugin {
    int PLUGIN_TYPE = 4;

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);

    /**
     * onBackPressed is the only Activity event here that receives no Activity.
     */
    void onBackPressed();

    void appAttachBaseContext(Application application, Context context);

    void appOnCreate(Application application);

    void onConfigurationChanged(Application application, Configuration newConfig);
}
