package com.braredex.supersdk.b;

import android.app.Activity;

import com.braredex.supersdk.callback.BrareDexPayCallBack;
import com.braredex.supersdk.model.params.PayParams;
import com.braredex.supersdk.plugin.BrareDexPayPlugin;
import com.braredex.supersdk.utils.LogUtil;

/**
 * 支付管理：把支付交给渠道的支付插件
 */
public class f {

    private static f instance;

    private BrareDexPayPlugin plugin;

    public static f h() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    public void c() {
        plugin = (BrareDexPayPlugin) com.braredex.supersdk.e.a.m().b(BrareDexPayPlugin.PLUGIN_TYPE);
    }

    public void Pay(Activity activity, PayParams params, BrareDexPayCallBack callBack) {
        if (plugin == null) {
            LogUtil.e("pay: 未配置支付插件");
            callBack.onPayFailed();
            return;
        }
        plugin.pay(activity, params, callBack);
    }
}
