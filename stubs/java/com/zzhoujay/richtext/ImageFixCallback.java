// Stand-in for the RichText library: lets the caller adjust each image once it is loaded.
package com.zzhoujay.richtext;

public interface ImageFixCallback {
    void onFix(ImageHolder holder, boolean imageReady);
}
