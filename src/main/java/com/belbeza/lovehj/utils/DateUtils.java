/*
 * Turns server time strings into dates, then derives from them a whole-day gap to today and a
 * Chinese relative label. Both fall back when the string is empty or does not parse.
 */
package com.belbeza.lovehj.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Returns null for empty or unparseable input, and callers treat null as no time. A new
     * formatter per call means no SimpleDateFormat instance is shared between threads.
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 从time那天到今天相隔的天数，同一天为0；没有时间（如从未签到）时为-1
     */
    public static int getDayGap(String time) {
        Date date = parse(time);
        if (date == null) {
            return -1;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        clearTime(day);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        // Both ends are local midnights, so the gap is a near-whole number of days; rounding
        // absorbs 23- or 25-hour days around clock changes. Yesterday at 23:59 gives 1, today at
        // 00:01 gives 0, and a future day gives a negative number.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 相对时间：刚刚、N分钟前、N小时前、N天前，一个月以前的显示日期
     */
    public static String getTimeDown(String time) {
        Date date = parse(time);
        if (date == null) {
            // Unparseable input is shown as it came, including null or empty.
            return time;
        }
        // A time in the future gives a negative gap and so reads as 刚刚.
        long gap = System.currentTimeMillis() - date.getTime();
        if (gap < MINUTE) {
            return "刚刚";
        } else if (gap < HOUR) {
            return gap / MINUTE + "分钟前";
        } else if (gap < DAY) {
            // Division floors: 119 minutes give 1小时前, and 25 hours give 1天前.
            return gap / HOUR + "小时前";
        } else if (gap < 30 * DAY) {
            return gap / DAY + "天前";
        }
        // Gaps of 30 days or more show the date in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
