/*
 * Lazily created singleton that passes pay calls, with their PayParams unchanged, to the pay
 * plugin (type 2). With no plugin it logs an error and calls onPayFailed at once on the caller's
 * thread, so the game treats a missing plugin like an unpaid order.
 */
package com.braredex.supersdk.manager;

import android.app.Activity;

import com.braredex.supersdk.callback.BrareDexPayCallBack;
import com.braredex.supersdk.model.params.PayParams;
import com.braredex.supersdk.plugin.BrareDexPayPlugin;
import com.braredex.supersdk.plugin.PluginFactory;
import com.braredex.supersdk.utils.LogUtil;

/**
 * 支付管理：把支付交给渠道的支付插件
 */
public class PayManager {

    private static PayManager instance;

    private BrareDexPayPlugin plugin;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void init() {
        plugin = (BrareDexPayPlugin) PluginFactory.getInstance().getPlugin(BrareDexPayPlugin.PLUGIN_TYPE);
    }

    public void pay(Activity activity, PayParams params, BrareDexPayCallBack callBack) {
        if (plugin == null) {
            LogUtil.e("pay: 未配置支付插件");
            callBack.onPayFailed();
            return;
        }
        plugin.pay(activity, params, callBack);
    }
}
