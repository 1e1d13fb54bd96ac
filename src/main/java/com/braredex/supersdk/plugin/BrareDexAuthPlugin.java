/*
 * Auth plugin contract; PLUGIN_TYPE 5 is the key PluginFactory reads for its class name.
 */
package com.braredex.supersdk.plugin;

import android.app.Activity;

import com.braredex.supersdk.callback.BrareDexAuthCallBack;

/**
 * 渠道授权插件
 */
public interface BrareDexAuthPlugin {
    int PLUGIN_TYPE = 5;

    void auth(Activity activity, BrareDexAuthCallBack callBack);

    boolean isAuthed();
}
