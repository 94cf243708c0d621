/*
 * Shows Baidu banner and splash ads and counts their views and clicks in MyApp.statistics. A
 * banner may carry a red-bag overlay, decided once per call by TdUtils.chance; its first click
 * while visible posts the red-bag task for a logged-in user or shows a login toast, then hides the
 * overlay. The splash path hands control back through SplashAdEndListener when the ad is
 * dismissed, fails, or the skip view is tapped. SDK callbacks feed the private counters, which
 * pick a field by ad place id.
 */
package com.belbeza.lovehj.utils.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.ui.activity.SplashActivity;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import org.json.JSONObject;

public class BaiduAd {
    private static BaiduAd mInstance;

    public static BaiduAd instance() {
        // Created on the first call and reused afterwards, so all callers share one instance.
        if (mInstance == null) {
            synchronized (BaiduAd.class){
                mInstance = new BaiduAd();
            }
        }
        return mInstance;
    }

    public void loadBannerAd(Activity activity, ViewGroup viewGroup, View redbag){
        // Rolled once per banner and captured by the listener, so every click on this banner sees
        // the same value.
        final boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if(hasRedbag){
            redbag.setVisibility(View.VISIBLE);
        }else {
            redbag.setVisibility(View.GONE);
        }
        AdView bdAdView = new AdView(activity, "YOUR_BAIDU_BANNER_AD_ID");
        bdAdView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                KLog.d("onAdReady");
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                KLog.d("onShow" + jsonObject.toString());
                // Counters are chosen by matching this place id string, so it must equal the one
                // checked in OnBdAdExposure and OnBdAdClicked.
                OnBdAdExposure("YOUR_BAIDU_BANNER_AD_ID");
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                KLog.d("onCliced" + jsonObject.toString());
                // The red bag is hidden after the first click, so later clicks on the same banner
                // post no task.
                if (hasRedbag && redbag.getVisibility() == View.VISIBLE) {
                    if(TdUtils.isLogin()){
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    }else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    redbag.setVisibility(View.GONE);
                }
                OnBdAdClicked("YOUR_BAIDU_BANNER_AD_ID");
            }

            @Override
            public void onAdFailed(String s) {
                KLog.d("onFailed " + s);
            }

            @Override
            public void onAdSwitch() {
                KLog.d("onAdSwitch");
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                KLog.d("onAdClose");
            }
        });
        // The banner spans the screen width with a height of 3/20 of it: on a 1080 px wide screen
        // that is 162 px high.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.getWidthPx(), UIUtils.getWidthPx() * 3 / 20);
        viewGroup.addView(bdAdView, layoutParams);
    }

    public void loadSplashAd(Activity activity, ViewGroup container, View skipContainer, @NonNull final SplashActivity.SplashAdEndListener endListener) {
        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                Log.i("RSplashActivity", "onAdDismissed");
                // Dismissal and failure both end the splash, so the activity moves on whether or
                // not an ad was shown.
                endListener.onAdEnd();
            }

            @Override
            public void onAdFailed(String arg0) {
                Log.i("RSplashActivity", "onAdFailed");
                endListener.onAdEnd();
            }

            @Override
            public void onAdPresent() {
                Log.i("RSplashActivity", "onAdPresent");
                OnBdAdExposure("YOUR_BAIDU_SPLASH_AD_ID");
            }

            @Override
            public void onAdClick() {
                Log.i("RSplashActivity", "onAdClick");
                OnBdAdClicked("YOUR_BAIDU_SPLASH_AD_ID");
            }
        };
        String adPlaceId = "YOUR_BAIDU_SPLASH_AD_ID";
        // Kept final so the skip listener below can destroy this same splash.
        final SplashAd splashAd = new SplashAd(activity, container, listener, adPlaceId, true);
        skipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SDK splash is destroyed first, then control is handed back the same way as
                // on dismissal.
                splashAd.destroy();
                endListener.onAdEnd();
            }
        });
    }


    /**
     * Maps an ad place id to its view counter; ids matching neither constant are not counted.
     */
    private void OnBdAdExposure(String adPosId) {
        if ("YOUR_BAIDU_SPLASH_AD_ID".equals(adPosId)) {
            MyApp.statistics.bd_splash_ad_view_cnt++;
        } else if ("YOUR_BAIDU_BANNER_AD_ID".equals(adPosId)) {
            MyApp.statistics.bd_banner_ad_view_cnt++;
        }
    }

    /**
     * Click counterpart of OnBdAdExposure, with the same id matching.
     */
    private void OnBdAdClicked(String adPosId) {
        if ("YOUR_BAIDU_SPLASH_AD_ID".equals(adPosId)) {
            MyApp.statistics.bd_splash_ad_click_cnt++;
        } else if ("YOUR_BAIDU_BANNER_AD_ID".equals(adPosId)) {
            MyApp.statistics.bd_banner_ad_click_cnt++;
        }
    }

}
