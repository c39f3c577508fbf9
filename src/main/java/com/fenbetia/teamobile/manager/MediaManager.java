/*
 * Plays recorded voice files through one static MediaPlayer that all callers share. playSound
 * creates the player on first use and resets it on later calls, so a new file stops the one
 * playing. release frees the player, and the next playSound builds a fresh one.
 */
package com.fenbetia.teamobile.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.android.looedu.homework_lib.util.Logger;

/**
 * Plays one recorded voice file at a time.
 */
public class MediaManager {
    private static final String TAG = "MediaManager";

    /**
     * Shared by every caller; null until the first playSound and again after release.
     */
    private static MediaPlayer mMediaPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the OnCompletionListener as well, so
                    // the caller's completion callback also fires after an error.
                    mp.reset();
                    return false;
                }
            });
        } else {
            // reset() returns a used player to the idle state, the only state in which
            // setDataSource is allowed.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            // A failed prepare leaves the player unstarted; the next playSound resets it before
            // use.
            Logger.e(TAG, "playSound failed: " + e);
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
