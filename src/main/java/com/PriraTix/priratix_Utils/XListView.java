/*
 * A ListView that builds its own header and footer in the constructor and drives them from touch
 * and scroll events. The header container starts at height 0 and follows a downward drag while the
 * list is at its top. Releasing it past mHeaderHeight holds it at that height, sets mRefreshing
 * and calls onRefresh until stopRefresh. The footer text calls onLoadMore on a tap or when
 * scrolling stops at the last row, guarded by mLoading until stopLoadMore.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header (always row 0, so callers use position-1) and a
 * "load more" footer, which is shown only after setPullLoadEnable(true).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    // 头部：高度随下拉变化的容器
    private FrameLayout mHeaderContainer;
    private TextView mHeaderHint, mHeaderTime;
    /**
     * 60 dp in px: both the header's open height and the pull threshold that triggers a refresh on
     * release.
     */
    private int mHeaderHeight;
    // 底部：加载更多
    private TextView mFooterText;
    /**
     * mRefreshing and mLoading block repeat callbacks until the matching stop method clears them.
     */
    private boolean mEnablePullLoad, mRefreshing, mLoading;
    /**
     * -1 means no previous y; a MOVE arriving without a DOWN seeds it, so its first delta is 0.
     */
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mHeaderHint = newText(context, "下拉刷新");
        mHeaderTime = newText(context, "");
        content.addView(mHeaderHint);
        content.addView(mHeaderTime);
        mHeaderContainer = new FrameLayout(context);
        // The content keeps its full height and is pinned to the container's bottom, so a growing
        // container reveals the text from its lower edge.
        mHeaderContainer.addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.BOTTOM));
        LinearLayout header = new LinearLayout(context);
        // The container starts at height 0; setHeaderHeight changes this same LayoutParams height.
        header.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so the header is not clickable as a list item.
        addHeaderView(header, null, false);

        mFooterText = newText(context, "查看更多");
        // 3/4 of 60 dp gives the footer a minimum of 45 dp.
        mFooterText.setMinHeight(mHeaderHeight * 3 / 4);
        mFooterText.setVisibility(View.GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    private static TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setText(text);
        return tv;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    // 下拉刷新总是开启 (the only caller passes true)
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeaderHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooterText.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新：" + time);
    }

    private int getHeaderHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // Upward drags can shrink the header to 0 but never below it.
        mHeaderContainer.getLayoutParams().height = Math.max(height, 0);
        mHeaderContainer.requestLayout();
    }

    private void startLoadMore() {
        // Ignored when pull-load is disabled or a load is already running, so a tap and a scroll
        // stop cannot both fire it.
        if (!mEnablePullLoad || mLoading) {
            return;
        }
        mLoading = true;
        mFooterText.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Upward moves also pass while the header is open, so they shrink it before the
                // list itself scrolls.
                if (!mRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // 下拉：头部随手指变高，超过头部高度后松开即刷新
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / 1.8f));
                    // Example at density 2: the threshold is 120 px, and the header grows by
                    // deltaY / 1.8, so about 216 px of pull reaches it.
                    mHeaderHint.setText(getHeaderHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the header row at the top while super.onTouchEvent also handles the
                    // move.
                    setSelection(0);
                }
                break;
            default:
                mLastY = -1;
                // On UP or CANCEL, a header pulled past the threshold starts a refresh; a shorter
                // one collapses.
                if (!mRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() > mHeaderHeight) {
                        mRefreshing = true;
                        mHeaderHint.setText("正在加载...");
                        setHeaderHeight(mHeaderHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Always passed on, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部停下时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            // getCount includes the header and footer rows, so the footer's row counts as the last
            // position.
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
