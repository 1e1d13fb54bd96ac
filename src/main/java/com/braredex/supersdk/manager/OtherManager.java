/*
 * Lazily created singleton that hands exit and five string queries to the other-plugin (type 6).
 * Without a plugin, exit logs an error and calls onExitCancel, so the game sees a cancel rather
 * than an exit, and every getter returns null.
 */
package com.braredex.supersdk.manager;

import android.content.Context;

import com.braredex.supersdk.callback.BrareDexExitCallBack;
import com.braredex.supersdk.plugin.BrareDexOtherPlugin;
import com.braredex.supersdk.plugin.PluginFactory;
import com.braredex.supersdk.utils.LogUtil;

/**
 * 其他管理：退出、用户信息与渠道版本交给渠道的其他插件
 */
public class OtherManager {

    private static OtherManager instance;

    private BrareDexOtherPlugin plugin;

    public static OtherManager getInstance() {
        if (instance == null) {
            instance = new OtherManager();
        }
        return instance;
    }

    public void init() {
        plugin = (BrareDexOtherPlugin) PluginFactory.getInstance().getPlugin(BrareDexOtherPlugin.PLUGIN_TYPE);
    }

    public void exit(Context context, BrareDexExitCallBack callBack) {
        if (plugin == null) {
            LogUtil.e("exit: 未配置其他插件");
            // In the example game a cancel leaves the Activity running, so a missing plugin stops
            // it short of finish.
            callBack.onExitCancel();
            return;
        }
        plugin.exit(context, callBack);
    }

    /**
     * Callers cannot tell a missing plugin from a plugin that itself returns null.
     */
    public String getUserName() {
        return plugin == null ? null : plugin.getUserName();
    }

    public String getGameId() {
        return plugin == null ? null : plugin.getGameId();
    }

    public String getToken() {
        return plugin == null ? null : plugin.getToken();
    }

    public String getSDKVersion() {
        return plugin == null ? null : plugin.getSDKVersion();
    }

    public String getFixSDKVersion() {
        return plugin == null ? null : plugin.getFixSDKVersion();
    }
}
