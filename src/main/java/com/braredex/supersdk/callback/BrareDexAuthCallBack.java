/*
 * Implemented by the game; AuthManager calls onAuthFailed when no plugin exists.
 */
package com.braredex.supersdk.callback;

/**
 * 授权结果回调，由游戏实现
 */
public interface BrareDexAuthCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
