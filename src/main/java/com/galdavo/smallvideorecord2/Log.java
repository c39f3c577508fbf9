/*
 * Routes the video package's log calls to android.util.Log. Debug and info lines are written only
 * while the debug flag is set, and errors are always written.
 */
package com.galdavo.smallvideorecord2;

/**
 * The small-video SDK's log: android.util.Log, with debug and info lines only while
 * JianXiCamera was initialised for debugging.
 */
public class Log {

    public static void d(String tag, String msg) {
        if (JianXiCamera.isDebug()) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (JianXiCamera.isDebug()) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        // String.valueOf writes a null message as the text "null".
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
