/*
 * Other-plugin contract, type 6: exit with a callback, plus five string getters that OtherManager
 * returns as-is.
 */
package com.braredex.supersdk.plugin;

import android.content.Context;

import com.braredex.supersdk.callback.BrareDexExitCallBack;

/**
 * 渠道其他插件：退出、用户信息与版本
 */
public interface BrareDexOtherPlugin {
    int PLUGIN_TYPE = 6;

    void exit(Context context, BrareDexExitCallBack callBack);

    String getUserName();

    String getGameId();

    String getToken();

    String getSDKVersion();

    String getFixSDKVersion();
}
