package com.braredex.supersdk.e;

import com.braredex.supersdk.callback.BrareDexAuthCallBack;

/**
 * 保存游戏传入的授权回调
 */
public class d {

    private static d instance;

    private BrareDexAuthCallBack authCallBack;

    public static d q() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void b(BrareDexAuthCallBack callBack) {
        authCallBack = callBack;
    }

    public BrareDexAuthCallBack s() {
        return authCallBack;
    }
}
