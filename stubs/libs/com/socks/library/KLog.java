// Replacement for KLog (com.socks.library): logs to android.util.Log under the calling class's name;
// init(false) turns logging off.
package com.socks.library;

import android.util.Log;

public class KLog {
    private static boolean sShowLog = true;

    public static void init(boolean isShowLog) {
        sShowLog = isShowLog;
    }

    public static void d(Object msg) {
        // The message gets no caller file, line and method, as KLog adds.
        if (sShowLog) Log.d(tag(), String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (sShowLog) Log.e(tag(), String.valueOf(msg));
    }

    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String name = caller.getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
