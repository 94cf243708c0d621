/*
 * Stand-in for the GDT ad SDK (com.qq.e): NativeExpressADView, one loaded native express ad.
 * render() draws a placeholder box ("广告" and a title, a "×" close mark in its corner) on the
 * next main-loop turn and reports onRenderSuccess; onADExposure follows once, when the rendered
 * view is on a window. A tap reports onADClicked, a tap on "×" onADClosed.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener mListener;
    private final String mTitle;
    private boolean mRendered;
    private boolean mExposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener, String title) {
        super(context);
        mListener = listener;
        mTitle = title;
        setLayoutParams(new ViewGroup.LayoutParams(size.mWidth < 0 ? size.mWidth : dp(size.mWidth),
                size.mHeight < 0 ? size.mHeight : dp(size.mHeight)));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRendered) {
                    mListener.onADClicked(NativeExpressADView.this);
                }
            }
        });
    }

    /**
     * Each call reports onRenderSuccess again and onRenderFail is never called, whereas the GDT
     * SDK renders the ad's template and reports onRenderFail when that fails.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mRendered) {
                    drawPlaceholder();
                    mRendered = true;
                }
                mListener.onRenderSuccess(NativeExpressADView.this);
                expose();
            }
        });
    }

    private void drawPlaceholder() {
        TextView box = new TextView(getContext());
        box.setBackgroundColor(0xFF3B7DDD);
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setMinHeight(dp(100));
        box.setText("广告\n" + mTitle);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView close = new TextView(getContext());
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setText("×");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onADClosed(NativeExpressADView.this);
            }
        });
        addView(close, new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
    }

    private void expose() {
        if (mRendered && !mExposed && isAttachedToWindow()) {
            mExposed = true;
            mListener.onADExposure(this);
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
