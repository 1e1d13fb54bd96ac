/*
 * Implemented by the game; UserManager calls onLoginFailed when no plugin exists.
 */
package com.braredex.supersdk.callback;

/**
 * 登录结果回调，由游戏实现
 */
public interface BrareDexLoginCallBack {
    void onLoginSuccess();

    void onLoginFailed();
}
