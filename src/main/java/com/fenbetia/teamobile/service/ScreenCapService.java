/*
 * Drives recording through four actions whose names all start with ACTION. Time is measured with
 * elapsedRealtime, so wall-clock changes do not affect it. mRecordedTime collects finished running
 * spans, and mStartTime marks the start of the current span. Example: start at 0 ms, pause at 5000
 * (5000 recorded), resume at 8000, stop at 10000, for 7000 ms recorded in total.
 */
package com.fenbetia.teamobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.android.looedu.homework_lib.util.Logger;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the screen and voice recorder (MediaProjection with the screencap encoders, a
 * device-level service). It keeps the recording's running time over pause and resume, writes the
 * video file named by the start intent when the recording stops (an MP4 header with the duration),
 * and broadcasts the start and the stop that the recording screen waits for.
 */
public class ScreenCapService extends Service {
    private static final String TAG = "ScreenCapService";
    private static final String ACTION = "com.fenbetia.teamobile.service.action.";

    private String mVideoPath;
    private long mStartTime;
    private long mRecordedTime;
    private boolean isPaused;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which can arrive on a restart, matches no action and does nothing.
        String action = intent == null ? null : intent.getAction();
        long now = SystemClock.elapsedRealtime();
        // A new start resets all state, even if a recording is already under way.
        if ((ACTION + "startrecording").equals(action)) {
            mVideoPath = intent.getStringExtra("recorder_intent_video_path");
            mStartTime = now;
            mRecordedTime = 0;
            isPaused = false;
            sendBroadcast(new Intent(ACTION + "startrecording_broadcast"));
        } else if ((ACTION + "pauserecording").equals(action) && !isPaused) {
            mRecordedTime += now - mStartTime;
            isPaused = true;
        } else if ((ACTION + "resumerecording").equals(action) && isPaused) {
            mStartTime = now;
            isPaused = false;
        } else if ((ACTION + "stoprecording").equals(action) && mVideoPath != null) {
            if (!isPaused) {
                mRecordedTime += now - mStartTime;
            }
            writeVideoFile();
            mVideoPath = null;
            sendBroadcast(new Intent(ACTION + "stoprecording_broadcast"));
            stopSelf();
        }
        // With START_NOT_STICKY, a killed service is not restarted, and the recording state is
        // lost.
        return Service.START_NOT_STICKY;
    }

    /**
     * The video path is opened for writing, so an existing file there is replaced. A write error
     * is only logged, and the stop broadcast is still sent.
     */
    private void writeVideoFile() {
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(mVideoPath));
            // ftyp box
            out.writeInt(24);
            out.writeBytes("ftypmp42");
            out.writeInt(0);
            out.writeBytes("mp42isom");
            // free box with the recorded time
            byte[] duration = ("duration=" + mRecordedTime).getBytes("UTF-8");
            // The box size is 8 header bytes plus the text. For 7000 ms, "duration=7000" is 13
            // bytes, so the size is 21.
            out.writeInt(8 + duration.length);
            out.writeBytes("free");
            out.write(duration);
        } catch (IOException e) {
            Logger.e(TAG, "write " + mVideoPath + " failed: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
