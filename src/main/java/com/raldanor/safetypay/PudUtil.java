/*
 * Uses PackageManager to check whether a package is installed, optionally at or above a dotted
 * version, and copies an asset into a folder on disk. The version check compares the installed
 * versionName with the wanted one segment by segment, as integers.
 */
package com.raldanor.safetypay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PudUtil {

    // 该包名的应用是否已安装
    public static boolean isAvilible(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    // 该包名的插件是否已安装且版本不低于 version
    public static boolean isAviliblePlug(Context context, String packageName, String version) {
        PackageInfo info = getPackageInfo(context, packageName);
        // A package that is missing, or that has no versionName, never passes the check.
        if (info == null || info.versionName == null) {
            return false;
        }
        return compareVersion(info.versionName, version) >= 0;
    }

    // 把 assets 中的 fileName 复制到 dirPath/fileName
    public static boolean copyApkFromAssets(Context context, String fileName, String dirPath) {
        File dir = new File(dirPath);
        // An existing folder is reused; a folder that cannot be created makes the copy fail before
        // any asset is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(fileName);
            // FileOutputStream truncates any file already at that path, so a new copy replaces an
            // older one.
            os = new FileOutputStream(new File(dir, fileName));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(is);
            close(os);
        }
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // 按点分隔逐段比较数字版本号，如 1.0.10 > 1.0.9
    private static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A shorter version counts its missing segments as 0, so "1.0" equals "1.0.0".
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // Non-numeric or out-of-int-range segments count as 0, so "1.2-beta" compares like
            // "1.0".
            return 0;
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                // Close failures are swallowed, so the result already decided by the copy is what
                // gets returned.
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
