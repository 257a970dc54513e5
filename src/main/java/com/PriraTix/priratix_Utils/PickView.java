/*
 * Turns a list of strings and vertical touches into a selected index drawn as a wheel.
 * onTouchEvent adds finger travel to mMoveLen and shifts mSelected by a whole row each time the
 * offset passes half a row, keeping the remainder. onDraw places every row at its distance from
 * the centre, using mSelected and mMoveLen. On release the offset is dropped so the chosen row
 * sits exactly in the middle.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll-wheel picker showing five rows; the middle row is the selected item. Dragging up or down
 * moves the items, and tapping a row brings it to the middle. On release the selected text goes to
 * the onSelectListener. The first item is selected after setData.
 */
public class PickView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private static final int VISIBLE_ROWS = 5;

    private List<String> mData = new ArrayList<String>();
    private int mSelected;
    /**
     * mMoveLen is how far in px the selected row is drawn below the middle (negative means above);
     * mDownY is where the gesture began and mLastY the previous move.
     */
    private float mMoveLen, mDownY, mLastY;
    private boolean mMoved;
    private onSelectListener mSelectListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in px the finger must travel from the down point before the gesture counts as a
     * drag rather than a tap.
     */
    private final int mTouchSlop;

    public PickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List<String> data) {
        mData = data;
        mSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /** The index in the data of the selected row (rows of the same text stay apart). */
    public int getSelected() {
        return mSelected;
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    private float rowHeight() {
        // Is 0 before the first layout, which is why the tap branch checks row > 0 before dividing
        // by it.
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        // Runs from -3 to 3, one row past each edge of the five visible, so a row sliding in
        // during a drag is drawn before it reaches the edge.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = middle + mMoveLen + i * row;
            // 离中间越远，字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(y - middle) / middle);
            mPaint.setTextSize(row * (0.35f + 0.25f * scale));
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent centres the glyphs
            // vertically on y.
            canvas.drawText(mData.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                // Example with row 100: a downward drag of 130 exceeds 50, so mSelected drops by
                // one and mMoveLen becomes 30. At the first or last item the loop stops, and the
                // offset keeps growing until release.
                while (mMoveLen > row / 2 && mSelected > 0) {
                    mSelected--;
                    mMoveLen -= row;
                }
                while (mMoveLen < -row / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mMoveLen += row;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved && row > 0) {
                    // Tap: the distance from the centre in rows, rounded. With height 500, a tap
                    // at y 420 gives (420 - 250) / 100 = 1.7, which moves the selection 2 rows
                    // down, clamped to the list.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / row);
                    mSelected = Math.max(0, Math.min(mData.size() - 1, mSelected + rows));
                }
                mMoveLen = 0;
                invalidate();
                // Fires on every release, even when the selection did not change.
                if (mSelectListener != null && !mData.isEmpty()) {
                    mSelectListener.onSelect(mData.get(mSelected));
                }
                break;
            default:
                // ACTION_CANCEL and any other action snap back without telling the listener.
                mMoveLen = 0;
                invalidate();
                break;
        }
        return true;
    }
}
