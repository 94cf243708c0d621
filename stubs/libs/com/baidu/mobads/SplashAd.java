/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): SplashAd, a splash ad that shows a
 * placeholder box ("广告" and a title) filling the container on the next main-loop turn
 * (onAdPresent) and ends with onAdDismissed after a 5 second countdown. A tap on the box reports
 * onAdClick when clicks are allowed. destroy() stops it: no callback follows.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    private static final long COUNTDOWN_MS = 5000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SplashAdListener mListener;
    private boolean mDestroyed;
    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            mDestroyed = true;
            mListener.onAdDismissed();
        }
    };

    /**
     * adPlaceId is ignored and onAdFailed is never called here. The Baidu SDK requests the splash
     * for that place id.
     */
    public SplashAd(final Context context, final ViewGroup container, SplashAdListener listener, String adPlaceId,
                    final boolean canClick) {
        mListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    show(context, container, canClick);
                }
            }
        });
    }

    private void show(Context context, ViewGroup container, boolean canClick) {
        TextView box = AdView.placeholder(context, "百度联盟 · 示例开屏");
        if (canClick) {
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mDestroyed) {
                        mListener.onAdClick();
                    }
                }
            });
        }
        container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onAdPresent();
        mHandler.postDelayed(mEnd, COUNTDOWN_MS);
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
