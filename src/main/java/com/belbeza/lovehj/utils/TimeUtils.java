/*
 * Formats a count of seconds as a clock string.
 */
package com.belbeza.lovehj.utils;

import java.util.Locale;

public class TimeUtils {
    /**
     * 秒数转成 mm:ss，超过一小时为 hh:mm:ss
     */
    public static String secToTime(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        // 3725 gives 01:02:05 and 125 gives 02:05; Locale.US keeps the digits ASCII.
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
