/*
 * Handed on by UserManager.registerLogoutCallBack; with no user plugin it is dropped.
 */
package com.braredex.supersdk.callback;

/**
 * 注销与切换账号回调，由游戏实现
 */
public interface BrareDexLogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
