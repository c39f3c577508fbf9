/*
 * Holds the video package's process-wide settings in static fields. LocalMediaCompress makes its
 * output folders under the cache path, and Log checks the debug flag. Both stay as they are until
 * set again.
 */
package com.galdavo.smallvideorecord2;

/**
 * The small-video SDK's settings: the folder that recorded and compressed videos go to, and
 * whether it logs for debugging.
 */
public class JianXiCamera {
    private static String videoCachePath;
    private static boolean debug;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    /**
     * @param config no further settings are taken; callers pass null
     */
    public static void initialize(boolean isDebug, Object config) {
        // Only the flag is stored.
        debug = isDebug;
    }

    static boolean isDebug() {
        return debug;
    }
}
