/*
 * Each public method passes one app directory to deleteFilesByDirectory, which walks it
 * depth-first and deletes every entry below it but keeps the directory itself.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Empties the app's own cache, database and files directories.
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    public static void cleanDatabases(Context context) {
        // getDatabasePath("x") is only a way to reach the databases directory through its parent;
        // no file named x has to exist.
        deleteFilesByDirectory(context.getDatabasePath("x").getParentFile());
    }

    public static void cleanFiles(Context context) {
        deleteFilesByDirectory(context.getFilesDir());
    }

    public static void cleanExternalCache(Context context) {
        // External cache is only touched while storage is mounted; getExternalCacheDir can still
        // return null, which the helper ignores.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    // 删除目录下的所有内容，目录本身保留
    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        for (File item : directory.listFiles()) {
            // Children go first because File.delete fails on a directory that isn't empty.
            deleteFilesByDirectory(item);
            item.delete();
        }
    }
}
