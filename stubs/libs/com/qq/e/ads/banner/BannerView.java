/*
 * Stand-in for the GDT ad SDK (com.qq.e): BannerView, a banner that shows a placeholder box
 * ("广告" and a title) instead of a fetched ad. loadAD shows it on the next main-loop turn
 * (onADReceiv), onADExposure follows once it is on a window, a tap reports onADClicked, and with
 * setRefresh(n) a new banner replaces it every n seconds while it stays on the window.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AbstractBannerADListener mListener;
    private int mRefreshSeconds;
    private int mShownCount;
    private boolean mLoaded;
    private boolean mExposed;
    private final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    /**
     * Size, appId and posId are ignored and nothing is fetched, so onNoAD is never called here.
     * The real SDK reports a failed request there.
     */
    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoaded && mListener != null) {
                    mListener.onADClicked();
                }
            }
        });
    }

    public void setADListener(AbstractBannerADListener listener) {
        mListener = listener;
    }

    /** Seconds between banners; 0 keeps the first one. */
    public void setRefresh(int seconds) {
        mRefreshSeconds = seconds;
    }

    public void loadAD() {
        mHandler.removeCallbacks(mShow);
        mHandler.post(mShow);
    }

    private void show() {
        removeAllViews();
        mShownCount++;
        TextView box = new TextView(getContext());
        box.setBackgroundColor(0xFF3B7DDD);
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setText("广告\n广点通 · 示例横幅 " + mShownCount);
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        mLoaded = true;
        mExposed = false;
        if (mListener != null) {
            mListener.onADReceiv();
        }
        expose();
        scheduleRefresh();
    }

    private void expose() {
        if (mLoaded && !mExposed && isAttachedToWindow()) {
            mExposed = true;
            if (mListener != null) {
                mListener.onADExposure();
            }
        }
    }

    private void scheduleRefresh() {
        mHandler.removeCallbacks(mShow);
        if (mRefreshSeconds > 0 && isAttachedToWindow()) {
            mHandler.postDelayed(mShow, mRefreshSeconds * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLoaded) {
            expose();
            scheduleRefresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mShow);
    }
}
