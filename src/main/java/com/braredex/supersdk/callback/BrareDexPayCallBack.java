/*
 * Implemented by the game; PayManager calls onPayFailed when no plugin exists.
 */
package com.braredex.supersdk.callback;

/**
 * 支付结果回调，由游戏实现
 */
public interface BrareDexPayCallBack {
    void onPaySuccess();

    void onPayFailed();
}
