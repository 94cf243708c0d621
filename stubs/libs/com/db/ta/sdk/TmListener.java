/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk): the callbacks its ad views call on the main thread.
 */
package com.db.ta.sdk;

public interface TmListener {
    void onReceiveAd();

    void onFailedToReceiveAd();

    void onLoadFailed();

    void onAdClick();

    void onCloseClick();

    void onAdExposure();
}
