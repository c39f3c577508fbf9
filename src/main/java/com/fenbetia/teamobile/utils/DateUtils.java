/*
 * Computes midnight on the first day of a month, counted from the current month, in the default
 * time zone.
 */
package com.fenbetia.teamobile.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Month start dates.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * 本月第一天 00:00:00
     */
    public static Date getTimesMonthmorning() {
        return getLastMonthMoring(0);
    }

    /**
     * 00:00:00 of the first day of the month monthOffset months from this one (-6: six months ago).
     */
    public static Date getLastMonthMoring(int monthOffset) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Calendar.add carries into the year, so in January an offset of -1 gives 1 December of
        // the previous year, and 0 leaves the current month.
        cal.add(Calendar.MONTH, monthOffset);
        return cal.getTime();
    }
}
