package com.braredex.supersdk.b;

import android.app.Activity;

import com.braredex.supersdk.callback.BrareDexAuthCallBack;
import com.braredex.supersdk.plugin.BrareDexAuthPlugin;
import com.braredex.supersdk.utils.LogUtil;

/**
 * 授权管理：把授权调用交给渠道的授权插件
 */
public class b {

    private static b instance;

    private BrareDexAuthPlugin plugin;

    public static b d() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public void c() {
        plugin = (BrareDexAuthPlugin) com.braredex.supersdk.e.a.m().b(BrareDexAuthPlugin.PLUGIN_TYPE);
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
