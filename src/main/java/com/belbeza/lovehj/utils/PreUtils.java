/*
 * Reads and writes string settings in the private preferences file "config" of the application
 * context.
 */
package com.belbeza.lovehj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbeza.lovehj.base.BaseApp;

public class PreUtils {
    private static final String PREFS_NAME = "config";

    private static SharedPreferences getPrefs() {
        return BaseApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        getPrefs().edit().putString(key, value).apply();
    }
}
