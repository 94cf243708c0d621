/*
 * Helpers that reach resources, colors, screen size, the main handler and toasts through the
 * application context from BaseApp, so callers need no Context.
 */
package com.belbeza.lovehj.utils;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.belbeza.lovehj.base.BaseApp;

public class UIUtils {
    public static Resources getResource() {
        return BaseApp.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResource().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApp.getContext(), resId);
    }

    public static String getPackageName() {
        return BaseApp.getContext().getPackageName();
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which gives 23.
        return (int) (dp * getResource().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度(dp)
     */
    public static int getWidthDp() {
        // Truncates: 1080 px at density 2.75 is 392.7, which gives 392.
        return (int) (getWidthPx() / getResource().getDisplayMetrics().density);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWidthPx() {
        return getResource().getDisplayMetrics().widthPixels;
    }

    /**
     * 在主线程延时执行
     */
    public static void postTaskDelay(Runnable task, long delayMillis) {
        BaseApp.getMainHandler().postDelayed(task, delayMillis);
    }

    public static void showToast(String msg) {
        Toast.makeText(BaseApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
