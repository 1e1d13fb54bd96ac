/*
 * Implemented by the game; OtherManager calls onExitCancel when no plugin exists.
 */
package com.braredex.supersdk.callback;

/**
 * 退出游戏回调，由游戏实现
 */
public interface BrareDexExitCallBack {
    void onExitSuccess();

    void onExitCancel();
}
