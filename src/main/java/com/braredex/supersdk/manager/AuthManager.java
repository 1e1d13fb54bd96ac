/*
 * Lazily created singleton that holds the auth plugin (type 5) and passes auth calls to it. With
 * no plugin, auth logs an error and calls onAuthFailed at once, and isAuthed returns false.
 */
package com.braredex.supersdk.manager;

import android.app.Activity;

import com.braredex.supersdk.callback.BrareDexAuthCallBack;
import com.braredex.supersdk.plugin.BrareDexAuthPlugin;
import com.braredex.supersdk.plugin.PluginFactory;
import com.braredex.supersdk.utils.LogUtil;

/**
 * 授权管理：把授权调用交给渠道的授权插件
 */
public class AuthManager {

    private static AuthManager instance;

    private BrareDexAuthPlugin plugin;

    public static AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    /**
     * Run this after PluginFactory.init; before that no types are known, so plugin stays null.
     */
    public void init() {
        plugin = (BrareDexAuthPlugin) PluginFactory.getInstance().getPlugin(BrareDexAuthPlugin.PLUGIN_TYPE);
    }

    public void auth(Activity activity, BrareDexAuthCallBack callBack) {
        if (plugin == null) {
            LogUtil.e("auth: 未配置授权插件");
            callBack.onAuthFailed();
            return;
        }
        plugin.auth(activity, callBack);
    }

    public boolean isAuthed() {
        return plugin != null && plugin.isAuthed();
    }
}
