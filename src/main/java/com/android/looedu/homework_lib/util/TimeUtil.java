/*
 * Converts between Date, timestamp and text, and formats durations. A new SimpleDateFormat is made
 * on each call, so callers on different threads share no formatter state, and dates use the
 * device's default time zone.
 */
package com.android.looedu.homework_lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** 服务器时间字符串的格式 */
    private static final String NET_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 解析服务器时间字符串（yyyy-MM-dd HH:mm:ss），无法解析时返回null
     */
    public static Date format(String time) {
        if (time == null) {
            return null;
        }
        try {
            // parse reads from the start and ignores trailing text such as a fractional second,
            // but a string missing the seconds fails and gives null.
            return new SimpleDateFormat(NET_TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatForRequest(Date date) {
        return new SimpleDateFormat(NET_TIME_FORMAT, Locale.CHINA).format(date);
    }

    /**
     * 当天的日期，例如 2024-05-01
     */
    public static String formatToNetDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 秒数转为 时:分:秒，例如 200 -> 00:03:20
     */
    public static String formatSeconds(int seconds) {
        // Hours are not capped: 360000 seconds gives "100:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 毫秒数转为 分:秒（超过一小时为 时:分:秒），例如 185000 -> 03:05
     */
    public static String formatTime(int millis) {
        // Integer division truncates, so 59999 ms gives 59 seconds, shown as "00:59".
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 毫秒时间戳按pattern格式化
     */
    public static String parseTimeToYMD(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 按pattern解析时间字符串，返回毫秒时间戳的字符串
     */
    public static String parseYMDToTimeStamp(String time, String pattern) throws ParseException {
        // Unparseable text throws ParseException to the caller instead of returning null.
        return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime());
    }
}
