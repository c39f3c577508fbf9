/*
 * Formats a Date as minutes-precision text in the device's default time zone.
 */
package com.android.looedu.homework_lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 例如 2024-05-01 08:30
     */
    public static String dateToStr_yyyy_MM_dd_HH_mm(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
