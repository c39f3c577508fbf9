package com.yanzhenjie.album.util;

/**
 * Stand-in for Album 1.x's DisplayUtils: holds the screen width that the app measures and reads back.
 */
public class DisplayUtils {

    public static int screenWidth;
}
