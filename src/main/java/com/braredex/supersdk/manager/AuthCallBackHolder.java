/*
 * Lazily created singleton holding a single auth callback. Each setAuthCallBack replaces the
 * previous one, and getAuthCallBack returns null until the first set.
 */
package com.braredex.supersdk.manager;

import com.braredex.supersdk.callback.BrareDexAuthCallBack;

/**
 * 保存游戏传入的授权回调
 */
public class AuthCallBackHolder {

    private static AuthCallBackHolder instance;

    private BrareDexAuthCallBack authCallBack;

    public static AuthCallBackHolder getInstance() {
        if (instance == null) {
            instance = new AuthCallBackHolder();
        }
        return instance;
    }

    public void setAuthCallBack(BrareDexAuthCallBack callBack) {
        authCallBack = callBack;
    }

    public BrareDexAuthCallBack getAuthCallBack() {
        return authCallBack;
    }
}
