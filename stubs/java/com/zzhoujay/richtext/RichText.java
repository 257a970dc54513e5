// Stand-in for the RichText library: shows HTML through android.text.Html, its images loaded by Universal Image Loader.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Images load only after a first render that gives each one a zero-size placeholder, and the whole
 * text is set again as each image arrives; the library's click listeners are not offered here.
 */
public class RichText {

    private final String source;
    private boolean autoFix;
    private ImageFixCallback fixCallback;
    private final Map<String, Drawable> images = new HashMap<>();

    private RichText(String source) {
        this.source = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** Fit images to the text width unless the fix callback says otherwise. */
    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText fix(ImageFixCallback callback) {
        fixCallback = callback;
        return this;
    }

    /** Shows the text at once; each image appears when it has loaded. */
    public void into(final TextView textView) {
        Set<String> sources = new LinkedHashSet<>();
        render(textView, sources);
        if (!sources.isEmpty() && !ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(textView.getContext()));
        }
        for (final String src : sources) {
            ImageLoader.getInstance().loadImage(src.startsWith("/") ? "file://" + src : src, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
                    if (textView.getWidth() == 0) { // not laid out yet: fit it to the width once it is
                        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                                textView.removeOnLayoutChangeListener(this);
                                onLoadingComplete(imageUri, view, bitmap);
                            }
                        });
                        return;
                    }
                    ImageHolder holder = new ImageHolder(bitmap.getWidth(), bitmap.getHeight(), autoFix);
                    if (fixCallback != null) {
                        fixCallback.onFix(holder, true);
                    }
                    // This holder's size has no setters, so the callback can only switch autoFix,
                    // and it is called once, after loading; fitting a 400 by 300 bitmap into 1000
                    // pixels of room gives 1000 by 750.
                    int width = holder.getWidth();
                    int height = holder.getHeight();
                    int room = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (holder.isAutoFix() && room > 0 && width > 0) {
                        height = height * room / width;
                        width = room;
                    }
                    Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                    drawable.setBounds(0, 0, width, height);
                    images.put(src, drawable);
                    render(textView, null);
                }
            });
        }
    }

    /** Images not loaded yet take no room; their sources are gathered when asked. */
    private void render(TextView textView, final Set<String> sources) {
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                Drawable drawable = images.get(src);
                if (drawable == null) {
                    if (sources != null) {
                        sources.add(src);
                    }
                    drawable = new ColorDrawable(0);
                }
                return drawable;
            }
        }, null));
    }
}
