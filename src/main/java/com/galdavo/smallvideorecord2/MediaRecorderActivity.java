/*
 * Delivers a video file through the same Intent flow as a recording. The two go methods package
 * the caller's config and follow-up activity name. onCreate runs record once and finishes at once,
 * without setting a content view. record copies the file given to setRecordedVideo through
 * LocalMediaCompress and packs the resulting paths as extras.
 */
package com.galdavo.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galdavo.smallvideorecord2.model.LocalMediaConfig;
import com.galdavo.smallvideorecord2.model.MediaRecorderConfig;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the small-video SDK's recorder screen, which records from the camera through a
 * native encoder that this build has not. A run or test gives it the video the camera "recorded"
 * with setRecordedVideo. When the screen opens, it writes that video like a recording (through
 * LocalMediaCompress: a new folder under the video cache path, the video and its thumbnail) and
 * closes with the extras the callers read: "output_directory", "video_uri" and
 * "video_screenshot". Started for a result, it returns them; else it opens the activity named by
 * the caller with them. With no video given nothing was recorded: it closes with RESULT_CANCELED.
 */
public class MediaRecorderActivity extends Activity {
    private static final String TAG = "MediaRecorderActivity";
    private static final String EXTRA_CONFIG = "media_recorder_config";
    private static final String EXTRA_OVER_ACTIVITY = "over_activity_name";
    /**
     * Process-wide and never cleared, so every launch uses the same file until setRecordedVideo
     * changes it.
     */
    private static String recordedVideo;

    /**
     * The stand-in camera's input: the video file each recording is made from.
     */
    public static void setRecordedVideo(String path) {
        recordedVideo = path;
    }

    public static void goSmallVideoRecorder(Activity activity, String overActivityName, MediaRecorderConfig config) {
        activity.startActivity(recorderIntent(activity, overActivityName, config));
    }

    public static void goSmallVideoRecorderForResult(Activity activity, String overActivityName, MediaRecorderConfig config, int requestCode) {
        activity.startActivityForResult(recorderIntent(activity, overActivityName, config), requestCode);
    }

    private static Intent recorderIntent(Activity activity, String overActivityName, MediaRecorderConfig config) {
        // The config travels as a Serializable extra. The over-activity name is a class name and
        // is used only when no result is expected.
        return new Intent(activity, MediaRecorderActivity.class)
                .putExtra(EXTRA_OVER_ACTIVITY, overActivityName)
                .putExtra(EXTRA_CONFIG, config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The copy and the frame decode both run here on the main thread, before the screen
        // finishes.
        Intent result = record((MediaRecorderConfig) getIntent().getSerializableExtra(EXTRA_CONFIG));
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else if (getCallingActivity() != null) {
            setResult(RESULT_OK, result);
        } else {
            // setClassName uses this app's package, so the named activity must be in this app. The
            // result Intent is reused with its extras.
            startActivity(result.setClassName(this, getIntent().getStringExtra(EXTRA_OVER_ACTIVITY)));
        }
        // Every branch finishes here, so the screen ends within its own creation.
        finish();
    }

    private Intent record(MediaRecorderConfig config) {
        // A missing or non-regular file counts as nothing recorded: a caller waiting for a result
        // gets RESULT_CANCELED, and no follow-up activity opens.
        if (recordedVideo == null || !new File(recordedVideo).isFile()) {
            return null;
        }
        LocalMediaConfig localConfig = new LocalMediaConfig.Buidler()
                .setVideoPath(recordedVideo)
                .captureThumbnailsTime(config.getCaptureThumbnailsTime())
                .build();
        try {
            OnlyCompressOverBean recorded = new LocalMediaCompress(localConfig).startCompress();
            // output_directory is the new time-named folder, the parent of the copied video.
            // video_screenshot is empty when no frame was saved.
            return new Intent()
                    .putExtra("output_directory", new File(recorded.getVideoPath()).getParent())
                    .putExtra("video_uri", recorded.getVideoPath())
                    .putExtra("video_screenshot", recorded.getPicPath());
        } catch (IOException e) {
            // Only an IOException is caught, and it ends as a cancelled recording.
            Log.e(TAG, "recording failed: " + e.getMessage());
            return null;
        }
    }
}
