/*
 * Implements a countdown with a Handler on the main looper, so onTick and onFinish run on the main
 * thread. The one exception is start(), which calls onFinish on the caller's thread when no time
 * is left. mStopTimeInFuture marks the end of the running span, and mMillisLeft keeps the
 * remaining time between spans. All state changes happen under the object's lock, and the handler
 * takes the same lock.
 */
package com.fenbetia.teamobile.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A count down timer that can be paused: start() counts down the time left, pause() keeps it,
 * and the next start() goes on from there. reset() winds it back to the whole time.
 */
public abstract class CanPauseCountDownTimer {
    private static final int MSG = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mMillisLeft;
    private long mStopTimeInFuture;
    private boolean mRunning;

    public CanPauseCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
        // mMillisLeft changes only in pause, reset and on finishing. cancel() leaves it alone, so
        // a start after cancel counts from the value at the last start or pause.
        mMillisLeft = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts the count down, or goes on after a pause. Does nothing while it runs.
     */
    public synchronized void start() {
        if (mRunning) {
            return;
        }
        // Once the time has run out, start calls onFinish right away and schedules nothing. Only
        // reset() allows counting again.
        if (mMillisLeft <= 0) {
            onFinish();
            return;
        }
        mRunning = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisLeft;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    /**
     * Stops the count down and keeps the time left.
     */
    public synchronized void pause() {
        if (!mRunning) {
            return;
        }
        // Example: started with 10000 ms left, paused 3000 ms later, so 7000 ms is kept for the
        // next start.
        mMillisLeft = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
        stopTicks();
    }

    public synchronized void cancel() {
        stopTicks();
    }

    /**
     * Stops the count down and winds it back to the whole time.
     */
    public synchronized void reset() {
        stopTicks();
        mMillisLeft = mMillisInFuture;
    }

    private void stopTicks() {
        mRunning = false;
        mHandler.removeMessages(MSG);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CanPauseCountDownTimer.this) {
                // Messages that arrive after pause or cancel are ignored.
                if (!mRunning) {
                    return;
                }
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    mRunning = false;
                    mMillisLeft = 0;
                    onFinish();
                    return;
                }
                long lastTickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                // onTick may itself call pause or cancel. This check then stops the next tick from
                // being rescheduled.
                if (!mRunning) {
                    return;
                }
                // the next tick comes one interval after this one started, or at the end
                long delay = millisLeft < mCountdownInterval ? millisLeft : mCountdownInterval;
                // Example with a 1000 ms interval: 2500 ms left and an onTick taking 30 ms gives a
                // 970 ms delay. With 400 ms left, the delay is 400 minus the onTick time, so the
                // next message lands at the end.
                delay -= SystemClock.elapsedRealtime() - lastTickStart;
                sendMessageDelayed(obtainMessage(MSG), Math.max(0, delay));
            }
        }
    };
}
