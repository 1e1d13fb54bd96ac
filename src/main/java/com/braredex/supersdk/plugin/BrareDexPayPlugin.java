/*
 * Pay plugin contract, type 2; it receives PayManager's activity, params and callback unchanged.
 */
package com.braredex.supersdk.plugin;

import android.app.Activity;

import com.braredex.supersdk.callback.BrareDexPayCallBack;
import com.braredex.supersdk.model.params.PayParams;

/**
 * 渠道支付插件
 */
public interface BrareDexPayPlugin {
    int PLUGIN_TYPE = 2;

    void pay(Activity activity, PayParams params, BrareDexPayCallBack callBack);
}
