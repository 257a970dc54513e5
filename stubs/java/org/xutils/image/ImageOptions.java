// Stand-in for the xUtils3 ImageOptions: how x.image() shows a picture (scale type, shape, placeholders, caching).
package org.xutils.image;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Holds only what ImageManager reads straight from these package fields; a drawable id left at 0
 * gives no placeholder in Universal Image Loader.
 */
public class ImageOptions {

    ImageView.ScaleType scaleType;
    int radius;
    boolean circular;
    boolean fadeIn;
    boolean autoRotate;
    int failureDrawableId;
    int loadingDrawableId;
    boolean useMemCache = true;

    private ImageOptions() {
    }

    /** Size, crop, square, gif and animation are taken but left to the image loader. */
    public static class Builder {

        private final ImageOptions options = new ImageOptions();

        public Builder setImageScaleType(ImageView.ScaleType scaleType) {
            options.scaleType = scaleType;
            return this;
        }

        public Builder setSize(int width, int height) {
            return this;
        }

        public Builder setCrop(boolean crop) {
            return this;
        }

        public Builder setRadius(int radius) {
            options.radius = radius;
            return this;
        }

        public Builder setCircular(boolean circular) {
            options.circular = circular;
            return this;
        }

        public Builder setSquare(boolean square) {
            return this;
        }

        public Builder setIgnoreGif(boolean ignoreGif) {
            return this;
        }

        public Builder setFadeIn(boolean fadeIn) {
            options.fadeIn = fadeIn;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            return this;
        }

        public Builder setAutoRotate(boolean autoRotate) {
            options.autoRotate = autoRotate;
            return this;
        }

        public Builder setFailureDrawableId(int failureDrawableId) {
            options.failureDrawableId = failureDrawableId;
            return this;
        }

        public Builder setLoadingDrawableId(int loadingDrawableId) {
            options.loadingDrawableId = loadingDrawableId;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
