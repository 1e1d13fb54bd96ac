/*
 * Holds three file and folder names; YD_APKDOWNLOAD_DIR joins two names with File.separator,
 * making a two-level relative path.
 */
package com.braredex.supersdk.constants;

public class BrareDexConstants {

    // 热更补丁文件名，位于 patch_path_now 目录下
    public static final String YD_FIX_NAME = "braredex_patch.jar";
    // 热更资源目录名，位于 patch_path_now 目录下
    public static final String YD_RES_NAME = "braredex_res";
    // 更新包下载目录，位于外部存储下
    public static final String YD_APKDOWNLOAD_DIR = "braredex" + java.io.File.separator + "download";
}
