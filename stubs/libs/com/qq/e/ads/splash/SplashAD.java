/*
 * Stand-in for the GDT ad SDK (com.qq.e): SplashAD, a splash ad that shows a placeholder box
 * ("广告" and a title) filling adContainer on the next main-loop turn (onADPresent, onADExposure),
 * counts down 5 seconds with onADTick(5000, 4000, 3000, 2000, 1000) a second apart, and ends with
 * onADDismissed after the countdown or on a tap of skipContainer, once. A tap on the box reports
 * onADClicked.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    private static final long COUNTDOWN_MS = 5000;
    private static final long TICK_MS = 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SplashADListener mListener;
    private long mLeftMs = COUNTDOWN_MS;
    private boolean mEnded;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mLeftMs <= 0) {
                end();
                return;
            }
            mListener.onADTick(mLeftMs);
            mLeftMs -= TICK_MS;
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    /**
     * appId, posId and fetchDelay are ignored here; the SDK fetches the ad with them, giving up
     * after fetchDelay ms.
     */
    public SplashAD(final Activity activity, final ViewGroup adContainer, View skipContainer, String appId,
                    String posId, SplashADListener listener, int fetchDelay) {
        mListener = listener;
        skipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end();
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mEnded) {
                    show(activity, adContainer);
                }
            }
        });
    }

    private void show(Activity activity, ViewGroup adContainer) {
        TextView box = new TextView(activity);
        box.setBackgroundColor(0xFF3B7DDD);
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setText("广告\n广点通 · 示例开屏");
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEnded) {
                    mListener.onADClicked();
                }
            }
        });
        adContainer.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onADPresent();
        mListener.onADExposure();
        mTick.run();
    }

    private void end() {
        if (!mEnded) {
            mEnded = true;
            mHandler.removeCallbacks(mTick);
            mListener.onADDismissed();
        }
    }
}
