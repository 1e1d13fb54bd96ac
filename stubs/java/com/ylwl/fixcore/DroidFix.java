/*
 * Stand-in for the hot-fix library's DroidFix (outside code, not available here).
 * It loads no patch: it keeps the context and the patch file it was asked to install, and logs them.
 */
package com.ylwl.fixcore;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class DroidFix {

    private static final String TAG = "DroidFix";

    private static Context context;
    private static File patch;

    public static void init(Context context) {
        DroidFix.context = context;
        Log.i(TAG, "init: " + context);
    }

    public static void installPatch(Context context, File patch) {
        DroidFix.context = context;
        DroidFix.patch = patch;
        Log.i(TAG, "installPatch: " + patch);
    }

    /** The patch file last handed to installPatch, or null. */
    public static File getInstalledPatch() {
        return patch;
    }
}
