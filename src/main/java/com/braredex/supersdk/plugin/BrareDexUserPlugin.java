/*
 * User plugin contract, type 1. logoutAccount returns nothing; the example reads its outcome from
 * the callback given to registerLogoutCallBack.
 */
package com.braredex.supersdk.plugin;

import android.app.Activity;

import com.braredex.supersdk.callback.BrareDexLoginCallBack;
import com.braredex.supersdk.callback.BrareDexLogoutCallBack;

/**
 * 渠道用户插件：登录、登录状态与注销
 */
public interface BrareDexUserPlugin {
    int PLUGIN_TYPE = 1;

    void login(Activity activity, BrareDexLoginCallBack callBack);

    boolean isLogin();

    void logoutAccount();

    void registerLogoutCallBack(BrareDexLogoutCallBack callBack);
}
