/*
 * A ProgressDialog made only through createProgressDialog, which stores a timeout in ms and a
 * listener. Each start posts mTimeOutRunnable with that delay, and onStop removes it, so every
 * show gets a fresh full timeout. new Handler() binds to the constructing thread's Looper, so the
 * dialog must be created on a looper thread such as the main one.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.os.Handler;

/**
 * Spinner dialog with a time limit: when it is still showing after the given time, it dismisses
 * itself and tells its OnTimeOutListener.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public interface OnTimeOutListener {
        void onTimeOut(ProgressDialog dialog);
    }

    private long mTimeOut;
    private OnTimeOutListener mTimeOutListener;
    private final Handler mHandler = new Handler();

    private final Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if the dialog was already dismissed. Dismissing comes before the
            // listener call, so the listener sees the dialog closed.
            if (isShowing()) {
                dismiss();
                if (mTimeOutListener != null) {
                    mTimeOutListener.onTimeOut(ProgressDialog.this);
                }
            }
        }
    };

    private ProgressDialog(Context context) {
        super(context);
    }

    public static ProgressDialog createProgressDialog(Context context, long time, String title, String message,
                                                      OnTimeOutListener listener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.mTimeOut = time;
        dialog.mTimeOutListener = listener;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mHandler.postDelayed(mTimeOutRunnable, mTimeOut);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without this, a dialog closed before its timeout would still dismiss itself and call the
        // listener later.
        mHandler.removeCallbacks(mTimeOutRunnable);
    }
}
