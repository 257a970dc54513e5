/*
 * Builds a popup from an inflated layout with a like area and a comment area, and shows it just
 * left of an anchor view. A tap on either area first closes the popup and then, if a listener is
 * set, reports which area was tapped. The like callback also gets the text view inside the like
 * area, so the caller can change that text.
 */
package com.PriraTix.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.PriraTix.priratix.R;

/**
 * 评论弹窗
 * A two-button popup shown to the left of its anchor: the like button (with its text) and the
 * comment button. A click closes the popup and is handed to the listener.
 */
public class CommentPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Text view inside the like area, kept so it can be handed to the listener on a like tap.
     */
    private TextView mLikeText;

    private OnCommentPopupClickListener mOnCommentPopupClickListener;

    public CommentPopup(Activity context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_comment_popup, null);
        mLikeText = (TextView) view.findViewById(R.id.tv_popup_like);
        view.findViewById(R.id.layout_popup_like).setOnClickListener(this);
        view.findViewById(R.id.layout_popup_comment).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the non-null background below, let a tap
        // outside the popup or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopupWindow(View anchor) {
        // The content has not been laid out yet, so it is measured first. Its measured width
        // shifts the popup left by its full width, and the negative anchor height lifts it to the
        // anchor's top, so the popup sits level with the anchor on its left side.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, -getContentView().getMeasuredWidth(), -anchor.getHeight());
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the listener check, so a tap closes the popup even when no listener
        // is set. Any view other than the like area counts as the comment area.
        dismiss();
        if (mOnCommentPopupClickListener == null) {
            return;
        }
        if (v.getId() == R.id.layout_popup_like) {
            mOnCommentPopupClickListener.onLikeClick(v, mLikeText);
        } else {
            mOnCommentPopupClickListener.onCommentClick(v);
        }
    }

    public void setOnCommentPopupClickListener(OnCommentPopupClickListener onCommentPopupClickListener) {
        mOnCommentPopupClickListener = onCommentPopupClickListener;
    }

    public interface OnCommentPopupClickListener {
        void onLikeClick(View v, TextView likeText);

        void onCommentClick(View v);
    }
}
