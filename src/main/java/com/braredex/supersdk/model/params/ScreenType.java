package com.braredex.supersdk.model.params;

/**
 * 游戏屏幕类型，对应 auth 参数中的 ScreenType
 */
public class ScreenType {
    public static final int SCREEN_LAND = 1;
}
