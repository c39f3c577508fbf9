package kr.neolab.sdk.util;

import android.util.Log;

/**
 * Stand-in for the NeoLab pen SDK's log: android.util.Log under the tag "NLog".
 */
public class NLog {

    public static void d(String msg) {
        Log.d("NLog", msg);
    }
}
