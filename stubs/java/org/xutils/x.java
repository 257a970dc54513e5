// Stand-in for the xUtils3 SDK entry point: x.http() makes real HTTP requests, x.image() hands on to Universal Image Loader.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;
import org.xutils.image.ImageManager;

public final class x {

    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static class Ext {
        /** Nothing to set up: x.image() sets up the image loader on first use unless the app did. */
        public static void init(Application app) {
        }
    }
}
