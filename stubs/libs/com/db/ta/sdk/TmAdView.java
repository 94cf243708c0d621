/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk): the common part of its ad views. loadAd draws a
 * placeholder box ("广告" and a title, with a "×" close mark unless it is the splash) on the next
 * main-loop turn and reports onReceiveAd; onAdExposure follows once per load, when the view is on
 * a window. A tap reports onAdClick; a tap on "×" hides the view and reports onCloseClick.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class TmAdView extends FrameLayout {
    final Handler mHandler = new Handler(Looper.getMainLooper());
    TmListener mListener;
    boolean mLoaded;
    private boolean mExposed;
    private final String mTitle;
    private final boolean mClosable;
    private TextView mBox;

    TmAdView(Context context, AttributeSet attrs, String title, boolean closable) {
        super(context, attrs);
        mTitle = title;
        mClosable = closable;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoaded && mListener != null) {
                    mListener.onAdClick();
                }
            }
        });
    }

    public void setAdListener(TmListener listener) {
        mListener = listener;
    }

    /**
     * slotId is ignored here. The Tuia SDK requests the ad for that slot.
     */
    public void loadAd(int slotId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    private void show() {
        if (mBox == null) {
            drawPlaceholder();
        }
        mLoaded = true;
        mExposed = false;
        if (mListener != null) {
            mListener.onReceiveAd();
        }
        expose();
        onShown();
    }

    /** Called after each load has been shown. */
    void onShown() {
    }

    private void drawPlaceholder() {
        mBox = new TextView(getContext());
        mBox.setBackgroundColor(0xFFF0883E);
        mBox.setTextColor(Color.WHITE);
        mBox.setGravity(Gravity.CENTER);
        mBox.setMinHeight(dp(50));
        mBox.setText("广告\n" + mTitle);
        addView(mBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mClosable) {
            TextView close = new TextView(getContext());
            close.setTextColor(Color.WHITE);
            close.setGravity(Gravity.CENTER);
            close.setText("×");
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(GONE);
                    if (mListener != null) {
                        mListener.onCloseClick();
                    }
                }
            });
            addView(close, new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
        }
    }

    private void expose() {
        if (mLoaded && !mExposed && isAttachedToWindow()) {
            mExposed = true;
            if (mListener != null) {
                mListener.onAdExposure();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
