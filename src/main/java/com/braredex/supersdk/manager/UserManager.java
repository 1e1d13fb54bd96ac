/*
 * Lazily created singleton that routes login, login state, logout and logout-callback registration
 * to the user plugin (type 1). Without a plugin, login calls onLoginFailed, isLogin returns false,
 * and the other two only log.
 */
package com.braredex.supersdk.manager;

import android.app.Activity;

import com.braredex.supersdk.callback.BrareDexLoginCallBack;
import com.braredex.supersdk.callback.BrareDexLogoutCallBack;
import com.braredex.supersdk.plugin.BrareDexUserPlugin;
import com.braredex.supersdk.plugin.PluginFactory;
import com.braredex.supersdk.utils.LogUtil;

/**
 * 用户管理：登录、登录状态与注销交给渠道的用户插件
 */
public class UserManager {

    private static UserManager instance;

    private BrareDexUserPlugin plugin;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void init() {
        plugin = (BrareDexUserPlugin) PluginFactory.getInstance().getPlugin(BrareDexUserPlugin.PLUGIN_TYPE);
    }

    public void login(Activity activity, BrareDexLoginCallBack callBack) {
        if (plugin == null) {
            LogUtil.e("login: 未配置用户插件");
            callBack.onLoginFailed();
            return;
        }
        plugin.login(activity, callBack);
    }

    public boolean isLogin() {
        return plugin != null && plugin.isLogin();
    }

    public void logoutAccount() {
        if (plugin == null) {
            // No logout callback fires here, so a game waiting on onLogoutSuccess, as the example
            // does before exit, never gets it when no plugin is configured.
            LogUtil.e("logoutAccount: 未配置用户插件");
            return;
        }
        plugin.logoutAccount();
    }

    /**
     * Nothing is stored here, because the callback lives in the plugin, so a new plugin from a
     * later init starts without it.
     */
    public void registerLogoutCallBack(BrareDexLogoutCallBack callBack) {
        if (plugin == null) {
            LogUtil.e("registerLogoutCallBack: 未配置用户插件");
            return;
        }
        plugin.registerLogoutCallBack(callBack);
    }
}
