/*
 * Stand-in for the GDT ad SDK (com.qq.e): NativeExpressAD, the loader of native express ads.
 * loadAD(n) hands n placeholder NativeExpressADViews to onADLoaded on the next main-loop turn.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    // numbers the placeholder titles across all loaders
    private static int sAdCount;
    private final Context mContext;
    private final ADSize mAdSize;
    private final NativeExpressADListener mListener;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        mContext = context;
        mAdSize = adSize;
        mListener = listener;
    }

    /**
     * Always hands exactly count ads to onADLoaded and never calls onNoAD, ignoring appId and
     * posId, whereas the GDT SDK requests ads for that placement and can report onNoAD.
     */
    public void loadAD(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<NativeExpressADView> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    list.add(new NativeExpressADView(mContext, mAdSize, mListener, "广点通 · 示例信息流 " + (++sAdCount)));
                }
                mListener.onADLoaded(list);
            }
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);
    }
}
