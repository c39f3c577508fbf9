/*
 * Provides a static helper that reads the pixel height of the activity's default display.
 */
package com.fenbetia.teamobile.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen helpers.
 */
public final class AndroidUtils {

    private AndroidUtils() {
    }

    /**
     * Height of the activity's display in pixels.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the passed-in DisplayMetrics object instead of returning a new one.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
