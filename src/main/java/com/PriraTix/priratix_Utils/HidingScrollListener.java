package com.PriraTix.priratix_Utils;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onHide once the list has scrolled down more than HIDE_THRESHOLD px in a row, and onShow
 * once it has scrolled back up as far, or when a scroll starts or ends where the list can't scroll up any more.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private static final int HIDE_THRESHOLD = 20;
    private int mScrolledDistance = 0;
    private boolean mControlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if ((mControlsVisible && dy > 0) || (!mControlsVisible && dy < 0)) {
            mScrolledDistance += Math.abs(dy);
        } else {
            mScrolledDistance = 0;
        }
        if (mScrolledDistance > HIDE_THRESHOLD) {
            mControlsVisible = !mControlsVisible;
            mScrolledDistance = 0;
            if (mControlsVisible) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (!mControlsVisible && !recyclerView.canScrollVertically(-1)) {
            mControlsVisible = true;
            mScrolledDistance = 0;
            onShow();
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
