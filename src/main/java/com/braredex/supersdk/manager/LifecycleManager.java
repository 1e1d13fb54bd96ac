/*
 * Forwards each Activity and Application lifecycle call to the lifecycle plugin (type 4) that init
 * fetches from PluginFactory. Every public method first asks hasPlugin, so with no plugin
 * configured the call is only logged as an error and dropped. Forwarding is one to one, with the
 * same arguments and no state kept here. The plugin therefore sees calls in exactly the order the
 * caller makes them. init must run before any forwarding, or plugin is still null.
 */
package com.braredex.supersdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.braredex.supersdk.plugin.BrareDexLifecyclePlugin;
import com.braredex.supersdk.plugin.PluginFactory;
import com.braredex.supersdk.utils.LogUtil;

/**
 * 生命周期管理：把 Activity 与 Application 的生命周期调用交给渠道的生命周期插件
 */
public class LifecycleManager {

    private static LifecycleManager instance;

    private BrareDexLifecyclePlugin plugin;

    public static LifecycleManager getInstance() {
        if (instance == null) {
            instance = new LifecycleManager();
        }
        return instance;
    }

    public void init() {
        // A configured class that does not implement BrareDexLifecyclePlugin makes this cast throw
        // ClassCastException.
        plugin = (BrareDexLifecyclePlugin) PluginFactory.getInstance().getPlugin(BrareDexLifecyclePlugin.PLUGIN_TYPE);
    }

    /**
     * Each time a call finds no plugin, this logs an error prefixed with the call's name, then
     * returns whether forwarding may go ahead.
     */
    private boolean hasPlugin(String call) {
        if (plugin == null) {
            LogUtil.e(call + ": 未配置生命周期插件");
        }
        return plugin != null;
    }

    public void onCreate(Activity activity) {
        if (hasPlugin("onCreate")) {
            plugin.onCreate(activity);
        }
    }

    public void onResume(Activity activity) {
        if (hasPlugin("onResume")) {
            plugin.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (hasPlugin("onPause")) {
            plugin.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (hasPlugin("onStop")) {
            plugin.onStop(activity);
        }
    }

    public void onRestart(Activity activity) {
        if (hasPlugin("onRestart")) {
            plugin.onRestart(activity);
        }
    }

    public void onStart(Activity activity) {
        if (hasPlugin("onStart")) {
            plugin.onStart(activity);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (hasPlugin("onNewIntent")) {
            plugin.onNewIntent(activity, intent);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (hasPlugin("onActivityResult")) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onDestroy(Activity activity) {
        if (hasPlugin("onDestroy")) {
            plugin.onDestroy(activity);
        }
    }

    public void onBackPressed() {
        if (hasPlugin("onBackPressed")) {
            plugin.onBackPressed();
        }
    }

    /**
     * The Application-level calls take the Application itself, not an Activity. They reach the
     * plugin only if init has already set it when the Application's own callbacks run.
     */
    public void appAttachBaseContext(Application application, Context context) {
        if (hasPlugin("appAttachBaseContext")) {
            plugin.appAttachBaseContext(application, context);
        }
    }

    public void appOnCreate(Application application) {
        if (hasPlugin("appOnCreate")) {
            plugin.appOnCreate(application);
        }
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        if (hasPlugin("onConfigurationChanged")) {
            plugin.onConfigurationChanged(application, newConfig);
        }
    }
}
