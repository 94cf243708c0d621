/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): AdView, a banner that loads by itself once it
 * is on a window: on the next main-loop turn it shows a placeholder box ("广告" and a title, a "×"
 * close mark in its corner) and reports onAdReady then onAdShow. A tap reports onAdClick; a tap
 * on "×" hides the banner and reports onAdClose.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends FrameLayout {
    private AdViewListener mListener;
    private boolean mRequested;
    private boolean mShown;

    /**
     * adPlaceId is ignored, and onAdFailed and onAdSwitch are never called here. The Baidu SDK
     * requests the banner for that place id.
     */
    public AdView(Context context, String adPlaceId) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShown && mListener != null) {
                    mListener.onAdClick(new JSONObject());
                }
            }
        });
    }

    public void setListener(AdViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mRequested) {
            mRequested = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }

    private void show() {
        addView(placeholder(getContext(), "百度联盟 · 示例横幅"), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView close = new TextView(getContext());
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setText("×");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mListener != null) {
                    mListener.onAdClose(new JSONObject());
                }
            }
        });
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        mShown = true;
        if (mListener != null) {
            mListener.onAdReady(this);
            mListener.onAdShow(new JSONObject());
        }
    }

    /** The placeholder box of the banner and the splash. */
    static TextView placeholder(Context context, String title) {
        TextView box = new TextView(context);
        box.setBackgroundColor(0xFFD9534F);
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setText("广告\n" + title);
        return box;
    }
}
