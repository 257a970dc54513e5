/*
 * A horizontal pager that keeps only a window of adapter views as children. fill() rebuilds them
 * for positions mFirstPosition onward around mCurrentPosition, and onLayout places them one
 * flow-width apart. The view scrolls its own content to show child mCurrentPosition -
 * mFirstPosition. Drags scroll directly, and release calls snapToPosition, whose Scroller
 * mScrollRunnable steps on mHandler; when the scroll ends, the target becomes current and the
 * window is refilled. mFlowRunnable reposts itself every mTimeSpan and advances one view when
 * idle.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager showing one adapter view at a time, each as wide as the flow. It keeps
 * mSideBuffer views loaded on each side of the current one, follows sideways drags and snaps to
 * the nearest view, and after startAutoFlowTimer moves on by one view every timeSpan ms.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Told which view (and adapter position) became the current one.
     */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter mAdapter;
    /**
     * mFirstPosition is the adapter position of child 0. mTargetPosition is where the running snap
     * lands, and it becomes current only when the scroll ends.
     */
    private int mCurrentPosition, mFirstPosition, mTargetPosition;
    /**
     * fill treats any value below 1 as 1, so neighbours on each side are always loaded for
     * snapping.
     */
    private int mSideBuffer = 2;
    private long mTimeSpan = 3000;
    private boolean mAutoFlow, mDragging;
    private float mDownX, mLastX;
    private final int mTouchSlop;
    private final Scroller mScroller;
    private final Handler mHandler = new Handler();

    private final Runnable mFlowRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick is skipped during a drag or a running snap but still reposts. At the last
            // item the target clamps to itself, so the flow stays there.
            if (!mDragging && mScroller.isFinished()) {
                snapToPosition(mCurrentPosition + 1);
            }
            mHandler.postDelayed(this, mTimeSpan);
        }
    };

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset advances the Scroller by elapsed time; while it runs, the
            // content scrolls and the step repeats about every 16 ms, roughly one frame.
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), 0);
                mHandler.postDelayed(this, 16);
            } else {
                // Example with side 2 and current 5: the children are 3..7 and scrollX is 2w; a
                // snap to 6 scrolls to 3w. fill then sets first to 4, and onLayout scrolls back to
                // (6 - 4) * w = 2w, showing the same view.
                mCurrentPosition = mTargetPosition;
                fill();
            }
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mCurrentPosition = 0;
        fill();
    }

    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
        fill();
    }

    public void setTimeSpan(long timeSpan) {
        mTimeSpan = timeSpan;
    }

    @Override
    public void setSelection(int position) {
        // Stopping the running snap keeps its runnable from later overwriting mCurrentPosition
        // with the old target.
        mScroller.forceFinished(true);
        mHandler.removeCallbacks(mScrollRunnable);
        mCurrentPosition = position;
        fill();
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Removing before posting keeps a single timer chain when this is called repeatedly;
        // mAutoFlow lets onAttachedToWindow restart the chain.
        mHandler.removeCallbacks(mFlowRunnable);
        mHandler.postDelayed(mFlowRunnable, mTimeSpan);
    }

    @Override
    public View getSelectedView() {
        // Returns null when the current position's child index falls outside the loaded window.
        return mCurrentPosition - mFirstPosition < getChildCount() ? getChildAt(mCurrentPosition - mFirstPosition) : null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        requestLayout();
    }

    /** Loads the views from current-sideBuffer to current+sideBuffer, reusing the old ones. */
    private void fill() {
        // The old children are handed back to getView as convertView, in order, so the adapter may
        // reuse them; those not reused are dropped.
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (mAdapter != null && mAdapter.getCount() > 0) {
            int count = mAdapter.getCount();
            // Clamping keeps setSelection or a shrunken adapter from pointing past the end.
            mCurrentPosition = Math.max(0, Math.min(mCurrentPosition, count - 1));
            int side = Math.max(1, mSideBuffer);
            mFirstPosition = Math.max(0, mCurrentPosition - side);
            // The long arithmetic keeps a very large mSideBuffer from overflowing int when added
            // to the position.
            int last = (int) Math.min((long) count - 1, (long) mCurrentPosition + side);
            for (int p = mFirstPosition; p <= last; p++) {
                View child = mAdapter.getView(p, old.isEmpty() ? null : old.remove(0), this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                // preventRequestLayout avoids a layout pass per child; the single requestLayout
                // below covers them all.
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    private void snapToPosition(int position) {
        if (mAdapter == null || getChildCount() == 0) {
            return;
        }
        mTargetPosition = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        // The target's offset is taken relative to mFirstPosition because scroll coordinates span
        // only the loaded window.
        int dx = (mTargetPosition - mFirstPosition) * getWidth() - getScrollX();
        mScroller.startScroll(getScrollX(), 0, dx, 0, 500);
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.post(mScrollRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Every child is forced to exactly the flow's width, and the height mode and size are
        // passed through.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, heightMode == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
                    : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), heightMode));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The height is the exact size when given; otherwise it is the tallest child's.
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // Re-aligning is skipped mid-drag or mid-snap so it does not jump; otherwise, after fill
        // or a resize, the current child is shown.
        if (!mDragging && mScroller.isFinished()) {
            scrollTo((mCurrentPosition - mFirstPosition) * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag(ev);
                }
                break;
        }
        // Children keep taps; the gesture is taken from them only after horizontal travel passes
        // the touch slop.
        return mDragging;
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        mScroller.forceFinished(true);
        mHandler.removeCallbacks(mScrollRunnable);
        // Keeps an enclosing scrolling parent from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDrag(ev);
                }
                int maxX = (getChildCount() - 1) * getWidth();
                // Moving the finger left raises scrollX, clamped between 0 and the last loaded
                // child's offset.
                scrollTo(Math.max(0, Math.min(maxX, getScrollX() + (int) (mLastX - ev.getX()))), 0);
                mLastX = ev.getX();
                break;
            default:
                mDragging = false;
                // Example with width 400: an offset of 120 is past 100, so the next view is shown;
                // an offset of 80 snaps back to the current one.
                int offset = getScrollX() - (mCurrentPosition - mFirstPosition) * getWidth();
                if (offset > getWidth() / 4) {
                    snapToPosition(mCurrentPosition + 1);
                } else if (offset < -getWidth() / 4) {
                    snapToPosition(mCurrentPosition - 1);
                } else {
                    snapToPosition(mCurrentPosition);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer that onDetachedFromWindow removed.
        if (mAutoFlow) {
            startAutoFlowTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing callbacks stops the handler from running snaps or auto flow for a detached
        // view.
        mHandler.removeCallbacks(mFlowRunnable);
        mHandler.removeCallbacks(mScrollRunnable);
        mScroller.forceFinished(true);
    }
}
