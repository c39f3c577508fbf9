/*
 * Records microphone audio into one named file at a time through a single shared recorder.
 * getmInstance creates the one instance. prepareAudio starts a new recording and tells the
 * listener, and getVoiceLevel samples loudness while it runs. release stops it and keeps the file,
 * while cancel stops it and deletes the file. The recorder and the current file path are the
 * shared state: the recorder is null whenever nothing is recording, and the path outlives the
 * recorder so that cancel can still find the file.
 */
package com.fenbetia.teamobile.manager;

import android.media.MediaRecorder;

import com.android.looedu.homework_lib.util.Logger;

import java.io.File;

/**
 * Records voice from the microphone into "<name>.mp3" in the folder given to getmInstance
 * (AAC in an MPEG-4 container).
 */
public class AudioManager {
    private static final String TAG = "AudioManager";

    /**
     * The only instance; its folder is fixed by the first call to getmInstance.
     */
    private static AudioManager mInstance;

    private MediaRecorder mMediaRecorder;
    private String mDir;
    /**
     * Set by prepareAudio before the recorder is built and kept after release, so it points at the
     * last recording until cancel clears it.
     */
    private String mCurrentFilePath;
    private AudioStateListener mListener;

    /**
     * Told when the recorder has started.
     */
    public interface AudioStateListener {
        void wellPrepared();
    }

    private AudioManager(String dir) {
        mDir = dir;
    }

    /**
     * Later calls return the first instance and ignore their dir argument.
     */
    public static synchronized AudioManager getmInstance(String dir) {
        if (mInstance == null) {
            mInstance = new AudioManager(dir);
        }
        return mInstance;
    }

    public void setAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    /**
     * Starts recording into name + ".mp3"; an earlier recording of that name is replaced.
     */
    public void prepareAudio(String name) {
        // Frees a recorder still running from an earlier call without stopping it, so a new
        // recording can always start.
        releaseRecorder();
        try {
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name + ".mp3");
            if (file.exists()) {
                file.delete();
            }
            mCurrentFilePath = file.getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, then format, then encoder and output
            // file, and only then prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Runs only after start() succeeded; on any failure the catch below releases the
            // recorder and the listener is not called.
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            Logger.e(TAG, "prepareAudio failed: " + e);
            // After a failure the recorder is null, so getVoiceLevel returns 1 and release does
            // nothing, while mCurrentFilePath keeps the new path.
            releaseRecorder();
        }
    }

    /**
     * Loudness now, from 1 to maxLevel.
     */
    public int getVoiceLevel(int maxLevel) {
        if (mMediaRecorder != null) {
            try {
                // getMaxAmplitude: 1 - 32767
                return Math.min(maxLevel, maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1);
            } catch (Exception e) {
                Logger.e(TAG, "getVoiceLevel failed: " + e);
            }
        }
        // With no recorder, or when sampling fails, the quietest level 1 is returned.
        return 1;
    }

    /**
     * Stops recording and keeps the file. When nothing could be recorded (too short) the file is
     * deleted.
     */
    public void release() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            // stop() throws when no valid audio has been captured yet, which is the case the catch
            // handles.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            Logger.e(TAG, "stop failed, nothing recorded: " + e);
            new File(mCurrentFilePath).delete();
        }
        releaseRecorder();
    }

    /**
     * Stops recording and deletes the file.
     */
    public void cancel() {
        // release keeps mCurrentFilePath, so the file is still known here and can be deleted; with
        // no recorder running, the last finished recording is deleted.
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getmCurrentFilePath() {
        return mCurrentFilePath;
    }

    /**
     * Frees native resources without stop(); callers that need a finished file must call stop
     * first, as release does.
     */
    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
}
