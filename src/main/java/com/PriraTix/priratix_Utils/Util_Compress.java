package com.PriraTix.priratix_Utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.PriraTix.priratix_Model.Bean_Ass_edt;
import com.PriraTix.priratix_NextActivity.Especially_For_OrderTaskDetails_Wanttobid;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Shrinks images before upload.
 */
public class Util_Compress {

    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        return Especially_For_OrderTaskDetails_Wanttobid.decodeSampledBitmapFromFile(path, reqWidth, reqHeight);
    }

    /**
     * Writes the bitmap as a JPEG to &lt;external storage&gt;/priratix/compress_NAME.jpg (the same name
     * gives the same file) and returns its absolute path, or null if it could not be written.
     */
    public static String saveBitmapFile(Bitmap bitmap, String name) {
        File file = new File(Environment.getExternalStorageDirectory(), "priratix/compress_" + name + ".jpg");
        file.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            if (!written) return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /** The file to upload for a picture: a kept picture (a web address) is its file in the disk cache. */
    public static String uploadFile(String path) {
        return path.startsWith("http") ? ImageLoader.getInstance().getDiskCache().get(path).getPath() : path;
    }

    /**
     * Runs then on the main thread once each kept picture of items (a web address) is a file in Universal
     * Image Loader's disk cache, where upload takes it from; a worker thread fetches those not there yet.
     * If one can't be fetched, failed runs instead.
     */
    public static void cacheKeptPictures(final List<Bean_Ass_edt> items, final Runnable then, final Runnable failed) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DiskCache cache = ImageLoader.getInstance().getDiskCache();
                for (Bean_Ass_edt item : items) {
                    String path = item.getImgPath();
                    if (path == null || !path.startsWith("http")) continue;
                    File file = cache.get(path);
                    if (file != null && file.exists()) continue;
                    try (InputStream in = new URL(path).openStream()) {
                        cache.save(path, in, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(failed);
                        return;
                    }
                }
                new Handler(Looper.getMainLooper()).post(then);
            }
        }).start();
    }
}
