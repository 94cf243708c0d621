/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): the splash callbacks SplashAd calls on the
 * main thread.
 */
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
