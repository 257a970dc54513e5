/*
 * Animates a TextView's text from 0 up to num over duration ms, with one ValueAnimator rewriting
 * the text on each frame.
 */
package com.PriraTix.priratix_Utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a TextView up from 0 to a number, shown with two decimals.
 */
public class NumAnim {

    public static void startAnim(final TextView textView, float num, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, num);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is boxed as a Float because the animator was built with
                // ofFloat, so a num of 3.456 ends showing 3.46.
                textView.setText(String.format("%.2f", (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
