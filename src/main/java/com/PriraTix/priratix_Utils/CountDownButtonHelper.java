package com.PriraTix.priratix_Utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Verification-code button countdown: start() disables the button and shows the seconds left;
 * when the time is up the button gets its text back and is enabled again.
 */
public class CountDownButtonHelper {

    private final Button mButton;
    private final CharSequence mText;
    private final CountDownTimer mTimer;

    /**
     * @param total 总秒数
     * @param step  每次更新的间隔秒数
     */
    public CountDownButtonHelper(final Button button, int total, int step) {
        mButton = button;
        mText = button.getText();
        mTimer = new CountDownTimer(total * 1000L, step * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mButton.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                mButton.setText(mText);
            }
        };
    }

    public void start() {
        mButton.setEnabled(false);
        mTimer.start();
    }
}
