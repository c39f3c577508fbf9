/*
 * Drives a TextView from the CountDownTimer callbacks. Each tick disables the view and shows the
 * whole seconds left. The finish re-enables it with a fixed label. CountDownTimer.cancel() skips
 * onFinish, so a cancelled count leaves the view disabled.
 */
package com.fenbetia.teamobile.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count down on the "get verification code" button: it shows the seconds left and can't be
 * pressed until the time is up.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Adding 999 rounds up, so 4001 ms left shows 5 and 1 ms shows 1, never 0 before the
        // finish.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
    }
}
