package com.braredex.supersdk.a;

import android.content.Context;
import android.util.Log;

import com.braredex.supersdk.utils.LogUtil;

/**
 * 崩溃收集：记录未捕获的异常，再交给原来的处理者
 */
public class a implements Thread.UncaughtExceptionHandler {

    private static a instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e("崩溃: " + thread.getName() + "\n" + Log.getStackTraceString(ex));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
