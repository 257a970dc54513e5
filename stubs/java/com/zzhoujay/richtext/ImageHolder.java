// Stand-in for the RichText library: the size of one image and whether it is fitted to the text width.
package com.zzhoujay.richtext;

public class ImageHolder {

    private final int width;
    private final int height;
    private boolean autoFix;

    ImageHolder(int width, int height, boolean autoFix) {
        this.width = width;
        this.height = height;
        this.autoFix = autoFix;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAutoFix() {
        return autoFix;
    }

    public void setAutoFix(boolean autoFix) {
        this.autoFix = autoFix;
    }
}
