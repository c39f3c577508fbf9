/*
 * Converts between dp, px and sp using the context's display metrics, and reads the screen size in
 * pixels.
 */
package com.android.looedu.homework_lib.util;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: at density 1.5, 15dp gives 22.5 + 0.5,
        // which is 23px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp值换算成sp值（与系统字体缩放无关的大小）
     */
    public static int dip2sp(Context context, int dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // At density 2 and scaledDensity 2.5 (font scale 1.25), 20dp gives 16, so 16sp renders at
        // the same pixel size as 20dp.
        return (int) (dpValue * density / scaledDensity + 0.5f);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
