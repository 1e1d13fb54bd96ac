/*
 * Process-wide uncaught-exception handler: it logs the thread name and stack trace through
 * LogUtil, then hands the exception to whichever handler was the default when init ran; with none,
 * the exception is only logged.
 */
package com.braredex.supersdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃收集：记录未捕获的异常，再交给原来的处理者
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A repeated init leaves defaultHandler alone, since pointing it at this instance would
        // make uncaughtException call itself endlessly.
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
