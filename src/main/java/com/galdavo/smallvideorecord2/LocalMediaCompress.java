/*
 * Produces the result of a local video compression. It creates a new folder named by the current
 * time in milliseconds under the video cache path. The source video is copied there as <time>.mp4,
 * and when a frame can be decoded, a JPEG of it is saved as <time>.jpg. startCompress returns both
 * paths in an OnlyCompressOverBean, with an empty picture path when no frame was saved.
 */
package com.galdavo.smallvideorecord2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.android.looedu.homework_lib.util.FileUtil;
import com.galdavo.smallvideorecord2.model.LocalMediaConfig;
import com.galdavo.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the small-video SDK's compressor, a native H.264 encoder that this build has not.
 * The result is a copy of the source video in a new folder under JianXiCamera's video cache path,
 * with a JPEG thumbnail taken at the configured second when the platform can decode a frame;
 * bitrate, frame rate and scale are not applied.
 */
public class LocalMediaCompress {
    private static final String TAG = "LocalMediaCompress";
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() throws IOException {
        String name = String.valueOf(System.currentTimeMillis());
        File dir = new File(JianXiCamera.getVideoCachePath(), name);
        // mkdirs also creates a missing cache folder. It returns false when the folder already
        // exists, so a second call in the same millisecond throws instead of overwriting the
        // first.
        if (!dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File video = new File(dir, name + ".mp4");
        FileUtil.copyFile(new File(config.getVideoPath()), video);
        File picture = new File(dir, name + ".jpg");
        // The thumbnail is taken from the copy rather than the source, so it always belongs to the
        // returned video.
        boolean hasPicture = saveThumbnail(video, picture, config.getCaptureThumbnailsTime());
        return new OnlyCompressOverBean(video.getAbsolutePath(), hasPicture ? picture.getAbsolutePath() : "");
    }

    private static boolean saveThumbnail(File video, File picture, int second) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            // The configured second is converted to microseconds, the unit getFrameAtTime takes,
            // so 1 becomes 1,000,000. By default this option returns the nearest sync frame, not
            // necessarily the exact time.
            Bitmap frame = retriever.getFrameAtTime(second * 1000000L);
            if (frame == null) {
                return false;
            }
            OutputStream out = new FileOutputStream(picture);
            try {
                // Quality 90 of 100. A false return from compress leaves the picture path empty in
                // the result.
                return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "no thumbnail: " + e.getMessage());
            return false;
        } finally {
            try {
                // Release runs on every path, and its own failures are swallowed so they cannot
                // replace the return value.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
