/*
 * Sets up the SDK's ad views (float, splash, banner, big banner and native list items), starts
 * their loads and counts exposures and clicks per ad position id in MyApp.statistics. One shared
 * instance holds a queue of list insertion indexes: the calc methods offer indexes and the list
 * loaders poll them, inserting AdItem entries into the adapter's data. Red-bag rewards are rolled
 * per ad with TdUtils.chance against the configured probability. The first click on an ad whose
 * red bag is still set confirms the red-bag task for a logged-in user or shows a login toast, then
 * clears the red bag.
 */
package com.belbeza.lovehj.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.db.ta.sdk.TMAwView;
import com.db.ta.sdk.TMBrTmView;
import com.db.ta.sdk.TMNaTmView;
import com.db.ta.sdk.TMShTmListener;
import com.db.ta.sdk.TMShTmView;
import com.db.ta.sdk.TmListener;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.Constant;
import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.model.event.UpdateRedbagNumEvent;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.ui.activity.SplashActivity;
import com.belbeza.lovehj.ui.adapter.AdListBaseAdapter;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no per-view state apart from the position queue; each view's listener captures what it
 * needs (red-bag flag, redbag view, AdItem) at load time.
 */
public class TuiaAd {

    private static TuiaAd mInstance;
    // 记录信息流广告要展示的位置
    private Queue<Integer> mAdPosition = new LinkedBlockingQueue<>();

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share one position queue.
     */
    public static TuiaAd instance() {
        if (null == mInstance) {
            synchronized (TuiaAd.class) {
                mInstance = new TuiaAd();
            }
        }
        return mInstance;
    }

    /**
     * The view's tag marks that a listener is attached and a load has started, so later calls
     * never reload the same view. A failed chance roll hides the view even if it was loaded
     * earlier; a later passed roll shows it again.
     */
    public void loadFloatAd(@NonNull TMAwView tuiaAdView) {
        // The roll is repeated on every call, so the same view can flip between shown and hidden
        // across calls.
        if (TdUtils.chance(MyApp.appConf.ad_float_tuia_prob)) {
            tuiaAdView.setVisibility(View.VISIBLE);
            if (null == tuiaAdView.getTag()) {
                tuiaAdView.setAdListener(new TmListener() {
                    @Override
                    public void onReceiveAd() {

                    }

                    @Override
                    public void onFailedToReceiveAd() {

                    }

                    @Override
                    public void onLoadFailed() {

                    }

                    @Override
                    public void onAdClick() {
                        OnTaAdClicked(Constant.TUIA_AD_FLOAT_POS_ID);
                    }

                    @Override
                    public void onCloseClick() {

                    }

                    @Override
                    public void onAdExposure() {
                        OnTaAdExposure(Constant.TUIA_AD_FLOAT_POS_ID);
                    }
                });
                tuiaAdView.loadAd(Constant.TUIA_AD_FLOAT_POS_ID);
                // The tag is set only after the listener is attached and loadAd has been called,
                // so a non-null tag means both steps have already run.
                tuiaAdView.setTag(1);
                KLog.d("hello");
            }
        } else {
            KLog.d("world");
            tuiaAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the click and exposure counters, wires the skip control and starts the load. The
     * activity and target class are passed to the view before loadAd.
     */
    public void loadSplashAd(Activity activity, Class target, View skipContainer, TMShTmView tuiaAdView,
                             @NonNull SplashActivity.SplashAdEndListener endListener) {
        tuiaAdView.setTargetClass(activity, target);
        tuiaAdView.setAdListener(new TMShTmListener() {
            @Override
            public void onReceiveAd() {

            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onAdClick() {
                OnTaAdClicked(Constant.TUIA_AD_SPLASH_POS_ID);
            }

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onAdExposure() {
                OnTaAdExposure(Constant.TUIA_AD_SPLASH_POS_ID);
            }

            @Override
            public void onTimeOut() {

            }
        });
        // A skip click destroys the ad view first and then reports the end. Within this method it
        // is the only path that calls endListener.onAdEnd.
        skipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuiaAdView.destroy();
                endListener.onAdEnd();
            }
        });
        tuiaAdView.loadAd(Constant.TUIA_AD_SPLASH_POS_ID);
    }

    /**
     * Each call rolls the red bag once for the whole banner and shows or hides the redbag view to
     * match. The listener set here captures that roll.
     */
    public void loadBannerAd(@NonNull TMBrTmView tuiaAdView, View redbag) {
        // 整个Banner广告，按配置的概率带红包
        final boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if (hasRedbag) {
            redbag.setVisibility(View.VISIBLE);
        } else {
            redbag.setVisibility(View.GONE);
        }
        tuiaAdView.setAdListener(new TmListener() {
            @Override
            public void onReceiveAd() {

            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onAdClick() {
                // Requiring the redbag view to still be visible means only the first click claims
                // the reward. That click hides the view, so later clicks only count statistics.
                if (hasRedbag && redbag.getVisibility() == View.VISIBLE) {
                    if (TdUtils.isLogin()) {
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    } else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    redbag.setVisibility(View.GONE);
                }
                // 统计广告点击数
                OnTaAdClicked(Constant.TUIA_AD_BANNER_POS_ID);
            }

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onAdExposure() {
                OnTaAdExposure(Constant.TUIA_AD_BANNER_POS_ID);
            }
        });
        tuiaAdView.loadAd(Constant.TUIA_AD_BANNER_POS_ID);
    }

    /**
     * Same flow as loadBannerAd, but loads and counts under the big-banner position id.
     */
    public void loadBigBannerAd(@NonNull TMBrTmView tuiaAdView, View redbag) {
        // 整个Banner广告，按配置的概率带红包
        final boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if (hasRedbag) {
            redbag.setVisibility(View.VISIBLE);
        } else {
            redbag.setVisibility(View.GONE);
        }
        tuiaAdView.setAdListener(new TmListener() {
            @Override
            public void onReceiveAd() {

            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onAdClick() {
                if (hasRedbag && redbag.getVisibility() == View.VISIBLE) {
                    if (TdUtils.isLogin()) {
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    } else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    redbag.setVisibility(View.GONE);
                }
                // 统计广告点击数
                OnTaAdClicked(Constant.TUIA_AD_BANNER_BIG_POS_ID);
            }

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onAdExposure() {
                OnTaAdExposure(Constant.TUIA_AD_BANNER_BIG_POS_ID);
            }
        });
        tuiaAdView.loadAd(Constant.TUIA_AD_BANNER_BIG_POS_ID);
    }

    /**
     * Computes up to adNum insertion indexes and polls adNum times. Each index that is within the
     * list's current size gets a native ad item with its own red-bag roll. Indexes apply to the
     * list as it grows, so each insert shifts the later items by one.
     */
    public void loadNewsListAd(int lastGetNum, int startPos, int adNum, Context context, BaseQuickAdapter adapter) {
        // calcNewsListAdPosition offers at most adNum indexes and this loop polls exactly adNum,
        // so a queue that starts empty is empty again afterwards.
        calcNewsListAdPosition(lastGetNum, startPos, adNum);
        final List<AdItem> itemList = adapter.getData();
        for (int i = 0; i < adNum; i++) {
            // poll returns null once the queue is empty, and the null check below skips those
            // rounds.
            Integer pos = mAdPosition.poll();
            // An index equal to the size is allowed: List.add(size, x) appends at the end.
            if (null != pos && pos <= itemList.size()) {
                final AdItem ad = new AdItem();
                if (TdUtils.chance(MyApp.appConf.red_bag_prob)) {
                    ad.hasRedbag = true;
                } else {
                    ad.hasRedbag = false;
                }
                ad.display_type = AdListBaseAdapter.TUIA_NATIVE_AD;    // 普通信息流广告
                // Inflated with a null root; the view is stored on the AdItem and the adapter
                // decides where it appears.
                TMNaTmView tuiaAdView = (TMNaTmView) LayoutInflater.from(context).inflate(R.layout.ad_tuia_native, null);
                tuiaAdView.setAdListener(new TmListener() {
                    @Override
                    public void onReceiveAd() {

                    }

                    @Override
                    public void onFailedToReceiveAd() {

                    }

                    @Override
                    public void onAdClick() {
                        // Any exception in the red-bag branch is swallowed, so the click is still
                        // counted below.
                        try {
                            if (ad.hasRedbag) {
                                // The flag is cleared before anything else, so a second click
                                // cannot post another -1 or confirm the task again.
                                ad.hasRedbag = false;
                                // This -1 pairs with the +1 posted when the ad was inserted with a
                                // red bag.
                                EventBus.getDefault().post(new UpdateRedbagNumEvent(-1));
                                adapter.notifyDataSetChanged();
                                if (TdUtils.isLogin()) {
                                    CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                                } else {
                                    UIUtils.showToast("登录后才能领取奖励 :)");
                                }
                            }
                        } catch (Exception e) {

                        }
                        // 统计广告点击数
                        OnTaAdClicked(Constant.TUIA_AD_FLOW_POS_ID);
                    }

                    @Override
                    public void onCloseClick() {

                    }

                    @Override
                    public void onLoadFailed() {

                    }

                    @Override
                    public void onAdExposure() {
                        OnTaAdExposure(Constant.TUIA_AD_FLOW_POS_ID);
                    }
                });
                ad.tuia_item_ad = tuiaAdView;
                itemList.add(pos, ad);
                // 如果广告位有红包，红包数+1
                if (ad.hasRedbag) {
                    // Posted only for ads inserted with a red bag, so the red-bag count rises by
                    // one per such ad.
                    EventBus.getDefault().post(new UpdateRedbagNumEvent(1));
                }
                tuiaAdView.loadAd(Constant.TUIA_AD_FLOW_POS_ID);
                // isRendered is set right after loadAd is called; nothing here waits for
                // onReceiveAd.
                ad.isRendered = true;
            }
            // Runs on every round, including rounds where nothing was inserted.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same insertion flow as loadNewsListAd, with indexes from calcRecommendListAdPosition. No
     * red-bag count events are posted, either on insert or on click.
     */
    public void loadRecommendListAd(int listSize, int adNum, Context context, BaseQuickAdapter adapter) {
        calcRecommendListAdPosition(listSize, adNum);
        final List<AdItem> itemList = adapter.getData();
        for (int i = 0; i < adNum; i++) {
            Integer pos = mAdPosition.poll();
            if (null != pos && pos <= itemList.size()) {
                final AdItem ad = new AdItem();
                if (TdUtils.chance(MyApp.appConf.red_bag_prob)) {
                    ad.hasRedbag = true;
                } else {
                    ad.hasRedbag = false;
                }
                ad.display_type = AdListBaseAdapter.TUIA_NATIVE_AD;    // 普通信息流广告
                TMNaTmView tuiaAdView = (TMNaTmView) LayoutInflater.from(context).inflate(R.layout.ad_tuia_native, null);
                tuiaAdView.setAdListener(new TmListener() {
                    @Override
                    public void onReceiveAd() {

                    }

                    @Override
                    public void onFailedToReceiveAd() {

                    }

                    @Override
                    public void onAdClick() {
                        try {
                            if (ad.hasRedbag) {
                                ad.hasRedbag = false;
                                adapter.notifyDataSetChanged();
                                if (TdUtils.isLogin()) {
                                    CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                                } else {
                                    UIUtils.showToast("登录后才能领取奖励 :)");
                                }
                            }
                        } catch (Exception e) {

                        }
                        // 统计广告点击数
                        OnTaAdClicked(Constant.TUIA_AD_FLOW_POS_ID);
                    }

                    @Override
                    public void onCloseClick() {

                    }

                    @Override
                    public void onLoadFailed() {

                    }

                    @Override
                    public void onAdExposure() {
                        OnTaAdExposure(Constant.TUIA_AD_FLOW_POS_ID);
                    }
                });
                ad.tuia_item_ad = tuiaAdView;
                itemList.add(pos, ad);
                tuiaAdView.loadAd(Constant.TUIA_AD_FLOW_POS_ID);
                ad.isRendered = true;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 计算信息流广告位的位置
     */
    private void calcNewsListAdPosition(int lastGetNum, int startPos, int adNum) {
        // The first slot is startPos + 2, or startPos + 3 when Math.random() exceeds 0.5. Example
        // with lastGetNum 10 and startPos 0: from 2 it offers 2, 6, 10; from 3 it offers 3 and 7,
        // and 11 is past the limit.
        int position = startPos + 2;
        double needSkip = Math.random();
        if (needSkip > 0.5) {
            position += 1;
        }
        for (int i = 0; i < adNum; i++) {
            // The position does not advance once it passes the limit, so every later round is
            // skipped as well.
            if (position <= lastGetNum + startPos) {
                mAdPosition.offer(position);
                // 再隔4个item展示下一个广告
                position += 4;
            }
        }
    }

    /**
     * 计算信息流广告位的位置
     */
    private void calcRecommendListAdPosition(int listSize, int adNum) {
        // Example with listSize 7 and adNum 3: offers 1, 4, 7. With listSize 5, only 1 and 4 are
        // offered.
        int position = 1;
        for (int i = 0; i < adNum; i++) {
            if (position <= listSize) {
                mAdPosition.offer(position);
                // 再隔3个item展示下一个广告
                position += 3;
            }
        }
    }

    /**
     * Maps a position id to its exposure counter. An id that matches none of the five constants is
     * ignored.
     */
    private void OnTaAdExposure(int adPosId) {
        if (Constant.TUIA_AD_SPLASH_POS_ID == adPosId) {
            MyApp.statistics.ta_splash_ad_view_cnt++;
        } else if (Constant.TUIA_AD_FLOW_POS_ID == adPosId) {
            MyApp.statistics.ta_flow_ad_view_cnt++;
        } else if (Constant.TUIA_AD_BANNER_POS_ID == adPosId) {
            MyApp.statistics.ta_banner_ad_view_cnt++;
        } else if (Constant.TUIA_AD_BANNER_BIG_POS_ID == adPosId) {
            MyApp.statistics.ta_big_banner_ad_view_cnt++;
        } else if (Constant.TUIA_AD_FLOAT_POS_ID == adPosId) {
            MyApp.statistics.ta_float_ad_view_cnt++;
        }
    }

    /**
     * Maps a position id to its click counter, following the same order and rules as
     * OnTaAdExposure.
     */
    private void OnTaAdClicked(int adPosId) {
        if (Constant.TUIA_AD_SPLASH_POS_ID == adPosId) {
            MyApp.statistics.ta_splash_ad_click_cnt++;
        } else if (Constant.TUIA_AD_FLOW_POS_ID == adPosId) {
            MyApp.statistics.ta_flow_ad_click_cnt++;
        } else if (Constant.TUIA_AD_BANNER_POS_ID == adPosId) {
            MyApp.statistics.ta_banner_ad_click_cnt++;
        } else if (Constant.TUIA_AD_BANNER_BIG_POS_ID == adPosId) {
            MyApp.statistics.ta_big_banner_ad_click_cnt++;
        } else if (Constant.TUIA_AD_FLOAT_POS_ID == adPosId) {
            MyApp.statistics.ta_float_ad_click_cnt++;
        }
    }
}
