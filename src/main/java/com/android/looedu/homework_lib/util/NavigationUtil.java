/*
 * Reports system bar sizes for an activity. checkHasNavigationBar compares the full physical
 * display size with the size available to the app. getNavigationBarHeight returns the platform
 * navigation_bar_height dimension only when that check finds a gap.
 */
package com.android.looedu.homework_lib.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

public class NavigationUtil {

    public static boolean checkHasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Below API 17 realDisplayMetrics keeps its zero sizes, so the differences below are
        // negative and the method returns false.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(realDisplayMetrics);
        }

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // A shortfall on either axis counts: a real size of 1080x2340 against a usable 1080x2208
        // gives 132, so the result is true.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && checkHasNavigationBar(activity)) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Reads the platform status_bar_height dimension in pixels, or 0 when the resource id is not
     * found; unlike the navigation bar, no visibility check is made.
     */
    public static int getStatusBarHeight(Activity activity) {
        int statushieght = 0;
        int resourceId = activity.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statushieght = activity.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statushieght;
    }
}
