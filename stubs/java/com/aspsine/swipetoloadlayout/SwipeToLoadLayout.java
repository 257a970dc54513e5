// Stand-in for the SwipeToLoadLayout library: a ViewGroup holding a refresh header, the target and a load-more footer; pulling past a header or footer starts a refresh or a load.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Children are found by the ids swipe_refresh_header, swipe_target and swipe_load_more_footer.
 * A header or footer that is a SwipeTrigger is told each stage.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int IDLE = 0, REFRESHING = 1, LOADING_MORE = 2;

    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int status = IDLE;
    private final int touchSlop;
    private float downY;
    /** The header or footer being pulled, and how far (down > 0, up < 0). */
    private View pulled;
    private int pullOffset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = child("swipe_refresh_header");
        target = child("swipe_target");
        footer = child("swipe_load_more_footer");
    }

    private View child(String idName) {
        return findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** true starts a refresh (and calls the listener) unless one is running; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && status == IDLE) {
            trigger(header).onPrepare();
            start(REFRESHING);
        } else if (!refreshing && status == REFRESHING) {
            finish(header);
        }
    }

    /** true starts loading more (and calls the listener) unless busy; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && status == IDLE) {
            trigger(footer).onPrepare();
            start(LOADING_MORE);
        } else if (!loadingMore && status == LOADING_MORE) {
            finish(footer);
        }
    }

    private void start(int newStatus) {
        status = newStatus;
        requestLayout();
        if (newStatus == REFRESHING) {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            if (footer instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) footer).onLoadMore();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private void finish(View view) {
        status = IDLE;
        // Here complete and onReset run at once. The library keeps the completed header or footer
        // shown for a short delay and then scrolls it back before onReset.
        trigger(view).complete();
        trigger(view).onReset();
        requestLayout();
    }

    /** Stands for a header or footer that follows no stages. */
    private static final SwipeTrigger NONE = new SwipeTrigger() {
        public void onPrepare() { }
        public void onSwipe(int y, boolean isComplete) { }
        public void onRelease() { }
        public void complete() { }
        public void onReset() { }
    };

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NONE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
        if (footer != null) {
            measureChild(footer, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The target moves down by the header while refreshing and up by the footer while loading. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each layout jumps straight to this offset. The library instead animates the header and
        // footer into place and back with a scroller, and it supports several swipe styles.
        int offset = pulled != null ? pullOffset
                : status == REFRESHING && header != null ? header.getMeasuredHeight()
                : status == LOADING_MORE && footer != null ? -footer.getMeasuredHeight() : 0;
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = top;
        if (target != null) {
            bottom = top + target.getMeasuredHeight();
            target.layout(left, top, left + target.getMeasuredWidth(), bottom);
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    /** Takes over a vertical drag when the target cannot scroll further that way. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulled == null && status == IDLE && target != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && header != null && !target.canScrollVertically(-1)) {
                pulled = header;
            } else if (dy < -touchSlop && footer != null && !target.canScrollVertically(1)) {
                pulled = footer;
            }
            if (pulled != null) {
                pullOffset = 0;
                trigger(pulled).onPrepare();
            }
        }
        return pulled != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulled != null) {
                    pull(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled != null) {
                    pull(ev.getY());
                    View view = pulled;
                    boolean far = Math.abs(pullOffset) >= view.getMeasuredHeight();
                    pulled = null;
                    trigger(view).onRelease();
                    if (far && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        start(view == header ? REFRESHING : LOADING_MORE);
                    } else {
                        trigger(view).onReset();
                        requestLayout();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** The header or footer follows half the finger's travel. */
    private void pull(float y) {
        int dy = (int) ((y - downY) / 2);
        pullOffset = pulled == header ? Math.max(0, dy) : Math.min(0, dy);
        // In this stub isComplete is always false, and onSwipe is called only while a finger
        // drags. The library also reports the offset while scrolling back, passing true after a
        // refresh or load completes.
        trigger(pulled).onSwipe(pullOffset, false);
        requestLayout();
    }
}
