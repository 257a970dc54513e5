/*
 * Clips the image to a rounded rectangle covering the whole view, rebuilding the path on every
 * draw so it follows size changes; a 200×120 view, for example, gets a radius of 30.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView (avatars) drawn inside a rounded rectangle whose corner radius is a quarter of its
 * shorter side.
 */
public class RoundedCornerImage extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundedCornerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Save and restore confine the clip to what super.onDraw draws, so the canvas is unclipped
        // again for anything drawn afterwards.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
