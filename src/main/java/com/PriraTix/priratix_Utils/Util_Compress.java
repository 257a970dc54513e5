package com.PriraTix.priratix_Utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.PriraTix.priratix_NextActivity.Especially_For_OrderTaskDetails_Wanttobid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks images before upload.
 */
public class Util_Compress {

    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        return Especially_For_OrderTaskDetails_Wanttobid.decodeSampledBitmapFromFile(path, reqWidth, reqHeight);
    }

    /**
     * Writes the bitmap as a JPEG to &lt;external storage&gt;/priratix/compress_NAME.jpg (the same name
     * gives the same file) and returns its absolute path.
     */
    public static String saveBitmapFile(Bitmap bitmap, String name) {
        File file = new File(Environment.getExternalStorageDirectory(), "priratix/compress_" + name + ".jpg");
        file.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
