// Stand-in for the xUtils3 ImageManager: bind() hands the picture on to Universal Image Loader.
package org.xutils.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Maps the options onto Universal Image Loader, setting up its default configuration on first use.
 */
public final class ImageManager {

    public void bind(ImageView view, String url) {
        bind(view, url, null);
    }

    /** url is a web address or a local file path. */
    public void bind(ImageView view, String url, ImageOptions options) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (options != null) {
            if (options.scaleType != null) {
                view.setScaleType(options.scaleType);
            }
            builder.cacheInMemory(options.useMemCache).considerExifParams(options.autoRotate)
                    .showImageOnLoading(options.loadingDrawableId)
                    .showImageOnFail(options.failureDrawableId)
                    .showImageForEmptyUri(options.failureDrawableId);
            // Only one of these applies, circle first, then corners, then fade-in, so a rounded
            // picture never fades in here, where xUtils can round a picture and fade it in
            // together.
            if (options.circular) {
                builder.displayer(new CircleBitmapDisplayer());
            } else if (options.radius > 0) {
                builder.displayer(new RoundedBitmapDisplayer(options.radius));
            } else if (options.fadeIn) {
                builder.displayer(new FadeInBitmapDisplayer(300));
            }
        }
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(view.getContext()));
        }
        ImageLoader.getInstance().displayImage(url != null && url.startsWith("/") ? "file://" + url : url,
                view, builder.build());
    }
}
