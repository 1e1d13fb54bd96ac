/*
 * Gives a file's length in bytes, or 0 for null, a missing path or a directory.
 */
package com.braredex.supersdk.utils;

import java.io.File;

public class FileUtil {

    public static long getFileSizes(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }
}
