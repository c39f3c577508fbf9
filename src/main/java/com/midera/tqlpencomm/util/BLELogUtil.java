/*
 * Forwards debug and error lines to android.util.Log with tag and message unchanged, so logcat
 * filters by tag still work.
 */
package com.midera.tqlpencomm.util;

import android.util.Log;

/**
 * The SDK's log façade over android.util.Log.
 */
public class BLELogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
