package com.PriraTix.priratix_Utils;

import java.io.File;

/**
 * Size of a file or of a directory tree.
 */
public class Util_File {

    /**
     * @param sizeType 1 = B, 2 = KB, 3 = MB, 4 = GB
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        return getSize(new File(path)) / Math.pow(1024, sizeType - 1);
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File item : file.listFiles()) {
            size += getSize(item);
        }
        return size;
    }
}
