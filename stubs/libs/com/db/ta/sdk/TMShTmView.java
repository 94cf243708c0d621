/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk): TMShTmView, the splash ad; a View usable in
 * layouts. loadAd shows the placeholder box (see TmAdView) and starts a 5 second countdown; when
 * it runs out the view starts the target class set by setTargetClass and finishes that activity.
 * destroy() stops it: no callback, no start follows.
 */
package com.db.ta.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

public class TMShTmView extends TmAdView {
    private static final long COUNTDOWN_MS = 5000;
    private Activity mActivity;
    private Class<?> mTargetClass;
    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            mLoaded = false;
            if (mActivity != null && mTargetClass != null) {
                mActivity.startActivity(new Intent(mActivity, mTargetClass));
                mActivity.finish();
            }
        }
    };

    public TMShTmView(Context context) {
        this(context, null);
    }

    public TMShTmView(Context context, AttributeSet attrs) {
        super(context, attrs, "推啊 · 示例开屏", false);
    }

    public void setTargetClass(Activity activity, Class<?> targetClass) {
        mActivity = activity;
        mTargetClass = targetClass;
    }

    @Override
    void onShown() {
        mHandler.removeCallbacks(mEnd);
        mHandler.postDelayed(mEnd, COUNTDOWN_MS);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mLoaded = false;
        mActivity = null;
    }
}
