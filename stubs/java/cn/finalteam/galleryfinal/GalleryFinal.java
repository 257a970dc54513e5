// Stand-in for the GalleryFinal photo picker: no picker screen; opening it "picks" the photos preset in nextPicks.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    /** The photos the next opened gallery picks (a test fills it); emptied by each pick. */
    public static final List<PhotoInfo> nextPicks = new ArrayList<>();

    private static CoreConfig coreConfig = new CoreConfig();

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * A null config takes the one given to init. With nothing preset the user backs out, and the callback hears nothing.
     * As the picker screen would, the result comes later on the main thread, after the caller's own code has run.
     */
    public static void openGalleryMuti(final int requestCode, FunctionConfig config, final OnHanlderResultCallback callback) {
        if (nextPicks.isEmpty()) {
            return;
        }
        final List<PhotoInfo> picks = new ArrayList<>(nextPicks.subList(0, Math.min(nextPicks.size(),
                (config != null ? config : coreConfig.functionConfig).maxSize)));
        nextPicks.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderSuccess(requestCode, picks);
            }
        });
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
