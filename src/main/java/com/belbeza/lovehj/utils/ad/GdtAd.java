/*
 * Loads ads through the com.qq.e SDK for banners, splash screens, a single wide picture slot and
 * native express ads mixed into list adapters, and counts their views and clicks in
 * MyApp.statistics by position id. List ads need initNativeExpressAD first, which builds the
 * shared loader and binds it to an adapter. loadNewsListAd or loadRecommendListAd then queue
 * insertion indexes in mAdPosition and request that many ads. When ads arrive, each takes the next
 * queued index and is wrapped in an AdItem inserted into the adapter's data, and the queue is then
 * cleared. Red-bag overlays are rolled per ad and rewarded on the first click.
 */
package com.belbeza.lovehj.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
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

public class GdtAd {
    private static GdtAd mInstance;
    /**
     * Shared list-ad loader built by initNativeExpressAD; until then both list load methods do
     * nothing, and a later init call replaces it along with its adapter binding.
     */
    private NativeExpressAD mNativeADManager;
    /**
     * Insertion indexes waiting for ads, filled by the calc methods before loadAD and taken in
     * FIFO order, one per returned ad; cleared after each load or no-ad result so stale indexes
     * never carry over to the next request.
     */
    private Queue<Integer> mAdPosition = new LinkedBlockingQueue<>();

    public static GdtAd instance() {
        // Created on the first call and reused afterwards, so all callers share one instance and
        // its queue.
        if (mInstance == null) {
            synchronized (GdtAd.class){
                mInstance = new GdtAd();
            }
        }
        return mInstance;
    }

    public void loadNewsListAd(int lastGetNum, int startPos, int adNum){
        if(mNativeADManager != null){
            // Positions are queued before loadAD so they are in place when onADLoaded runs; an
            // adNum of zero or less queues nothing and requests nothing.
            calcNewsListAdPosition(lastGetNum, startPos, adNum);
            if(adNum > 0){
                mNativeADManager.loadAD(adNum);
            }
        }
    }

    public void loadRecommendListAd(int listSize, int adNum){
        if(mNativeADManager != null) {
            // Same order as loadNewsListAd: queue positions first, then request the ads.
            calcRecommendListAdPosition(listSize, adNum);
            if (adNum > 0) {
                mNativeADManager.loadAD(adNum);
            }
        }
    }

    public void loadBannerAd(Activity activity, ViewGroup viewGroup, View redbag){
        final BannerView bannerAdView = new BannerView(activity, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        // Rolled once per banner; the click handler reads this captured value.
        final boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if(hasRedbag){
            redbag.setVisibility(View.VISIBLE);
        }else {
            redbag.setVisibility(View.GONE);
        }
        bannerAdView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                KLog.d("no banner ad");
            }

            @Override
            public void onADReceiv() {
                KLog.d("banner ad received");
            }

            @Override
            public void onADExposure() {
                super.onADExposure();
                onGDTADExposure("YOUR_GDT_BANNER_POS_ID");
            }

            @Override
            public void onADClicked() {
                super.onADClicked();
                // The overlay is hidden after the first rewarded click, so later clicks on this
                // banner only bump the click counter.
                if(hasRedbag && redbag.getVisibility() == View.VISIBLE){
                    if(TdUtils.isLogin()){
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    }else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    redbag.setVisibility(View.GONE);
                }
                onGDTADClicked("YOUR_GDT_BANNER_POS_ID");
            }
        });
        // Listener and refresh interval are set before the view is attached and loadAD is called,
        // so the first callbacks reach this listener.
        bannerAdView.setRefresh(30);
        viewGroup.addView(bannerAdView);
        bannerAdView.loadAD();
    }



    public void loadSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, @NonNull final SplashActivity.SplashAdEndListener endListener){
        // Here the skip view is handed to the SDK constructor instead of getting a click listener,
        // and control returns to the activity only through onADDismissed or onNoAD.
        new SplashAD(activity, adContainer, skipContainer, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                KLog.d("ad dismissed");
                endListener.onAdEnd();
            }

            @Override
            public void onNoAD(AdError adError) {
                KLog.d("no ad");
                endListener.onAdEnd();
            }

            @Override
            public void onADPresent() {
                KLog.d("ad present");
            }

            @Override
            public void onADClicked() {
                KLog.d("ad clicked");
                onGDTADClicked("YOUR_GDT_SPLASH_POS_ID");
            }

            @Override
            public void onADTick(long l) {
                KLog.d("ad tick");
            }

            @Override
            public void onADExposure() {
                KLog.d("ad exposure");
                // Splash views are counted on exposure, not on onADPresent.
                onGDTADExposure("YOUR_GDT_SPLASH_POS_ID");
            }
        }, 0);
    }


    /**
     * Uses its own local loader rather than mNativeADManager, so it neither reads nor clears
     * mAdPosition and does not touch any list adapter.
     */
    public void loadNativePicAd(Context context, final ViewGroup container, final View redbag){
        final boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if(hasRedbag){
            redbag.setVisibility(View.VISIBLE);
        }else {
            redbag.setVisibility(View.GONE);
        }
        // full width, auto height
        com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(-1, -2);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_WIDE_PIC_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                KLog.d("onNoAD");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Only the first returned ad is shown; any earlier content is removed so the
                // container holds just this ad.
                if(list.size() > 0){
                    if(container.getChildCount() > 0){
                        container.removeAllViews();
                    }
                    NativeExpressADView adView = list.get(0);
                    // A view can have only one parent and addView throws if it already has one, so
                    // the ad is detached first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    container.addView(adView);
                    // render is called after the view is placed in the container.
                    adView.render();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                KLog.d("onADExposure");
                onGDTADExposure("YOUR_GDT_WIDE_PIC_POS_ID");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                KLog.d("onADClicked");
                if(hasRedbag && redbag.getVisibility() == View.VISIBLE){
                    if(TdUtils.isLogin()){
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    }else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    redbag.setVisibility(View.GONE);
                }
                onGDTADClicked("YOUR_GDT_WIDE_PIC_POS_ID");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                KLog.d("onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                KLog.d("onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                KLog.d("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                KLog.d("onADCloseOverlay");
            }
        });
        // Requests exactly one ad for this slot.
        nativeExpressAD.loadAD(1);
    }


    public void initNativeExpressAD(Context context, final BaseQuickAdapter adapter, final String adPosId, final boolean isInPicList){
        // full width, auto height
        com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(-1, -2);
        // The adapter's backing list: ads are inserted into it directly and the adapter is
        // notified afterwards.
        final List<AdItem> itemList = adapter.getData();
        mNativeADManager = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", adPosId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                KLog.d("onNoAD");
                // Nothing arrived, so the indexes queued for this request are discarded.
                mAdPosition.clear();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                for (NativeExpressADView adView : list) {
                    Integer pos = mAdPosition.poll();
                    // pos may equal size, which appends at the end; a null pos (more ads than
                    // queued indexes) or a larger index drops that ad.
                    if(pos != null && pos <= itemList.size()){
                        AdItem ad = new AdItem();
                        // With no config loaded, the red-bag flag keeps its default value.
                        if(MyApp.appConf != null){
                            if(TdUtils.chance(MyApp.appConf.red_bag_prob)){
                                ad.hasRedbag = true;
                            }else {
                                ad.hasRedbag = false;
                            }
                        }
                        // display type of an ad inside a picture list or a normal list
                        if(isInPicList){
                            ad.display_type = AdListBaseAdapter.GDT_WIDE_PIC_NATIVE_AD;
                        }else {
                            ad.display_type = AdListBaseAdapter.GDT_NATIVE_AD;
                        }
                        ad.gdt_item_ad = adView;
                        ad.isInPicList = isInPicList;
                        // The tag links the view back to its AdItem so onADClicked can find and
                        // update it.
                        adView.setTag(ad);
                        // Indexes are applied in queue order, so each insert shifts every later
                        // item, including spots for later queued indexes, down by one.
                        itemList.add(pos, ad);
                        if(ad.hasRedbag){
                            // Each new red bag raises the shown count by one; the click handler
                            // lowers it by one when the bag is claimed.
                            EventBus.getDefault().post(new UpdateRedbagNumEvent(1));
                        }
                        adView.render();
                        ad.isRendered = true;
                    }
                }
                // Positions left over when fewer ads came back than were queued are dropped.
                mAdPosition.clear();
                // One refresh after all inserts rather than one per ad.
                adapter.notifyDataSetChanged();
                KLog.d("onADLoaded");
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                KLog.d("onADExposure");
                // Counted under the adPosId given at init, so which counter moves depends on the
                // slot this loader serves.
                onGDTADExposure(adPosId);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                KLog.d("onADClicked");
                try {
                    AdItem ad = (AdItem) nativeExpressADView.getTag();
                    // The flag is cleared before the reward so a second click on the same ad posts
                    // nothing, and notifyDataSetChanged redraws the item without its red bag.
                    if(ad.hasRedbag){
                        ad.hasRedbag = false;
                        EventBus.getDefault().post(new UpdateRedbagNumEvent(-1));
                        adapter.notifyDataSetChanged();
                        if(TdUtils.isLogin()){
                            CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                        }else {
                            UIUtils.showToast("登录后才能领取奖励 :)");
                        }
                    }
                }catch (Exception e){
                    // tag missing or not an AdItem
                }
                // The click is counted even when the tag was missing or of another type.
                onGDTADClicked(adPosId);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                KLog.d("onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                KLog.d("onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                KLog.d("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                KLog.d("onADCloseOverlay");
            }
        });
    }


    private void calcNewsListAdPosition(int lastGetNum, int startPos, int adNum){
        // News-list example: startPos 10, lastGetNum 10, adNum 3. The first index is 12 or 13 at
        // even odds and the limit is 20, so the queue gets 12, 16, 20 or 13, 17; the loop still
        // runs adNum times but adds nothing past the limit.
        int position = startPos + 2;
        if(Math.random() > 0.5){
            position = startPos + 3;
        }
        for(int i = 0; i < adNum; i++){
            if(position <= lastGetNum + startPos){
                mAdPosition.offer(position);
                position +=4;
            }
        }
    }

    private void calcRecommendListAdPosition(int listSize, int adNum){
        // Recommend-list indexes start at 1 and step by 3: listSize 5 and adNum 3 give 1 and 4,
        // since 7 is past 5.
        int position = 1;
        for(int i = 0; i < adNum; i++){
            if(position <= listSize){
                mAdPosition.offer(position);
                position +=3;
            }
        }
    }


    /**
     * Maps a position id to its view counter; ids matching none of the constants, such as another
     * adPosId passed to initNativeExpressAD, are not counted.
     */
    private void onGDTADExposure(String adPosId) {
        if ("YOUR_GDT_RIGHT_PIC_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_right_pic_ad_view_cnt++;
        } else if ("YOUR_GDT_HIGH_PIC_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_highpic_ad_view_cnt++;
        } else if ("YOUR_GDT_WIDE_PIC_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_widepic_ad_view_cnt++;
        } else if ("YOUR_GDT_BANNER_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_banner_ad_view_cnt++;
        } else if ("YOUR_GDT_SPLASH_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_splash_ad_view_cnt++;
        }
    }

    /**
     * Click counterpart of onGDTADExposure, with the same id matching.
     */
    private void onGDTADClicked(String adPosId) {
        if ("YOUR_GDT_RIGHT_PIC_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_right_pic_ad_click_cnt++;
        } else if ("YOUR_GDT_HIGH_PIC_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_highpic_ad_click_cnt++;
        }else if ("YOUR_GDT_WIDE_PIC_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_widepic_ad_click_cnt++;
        } else if ("YOUR_GDT_BANNER_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_banner_ad_click_cnt++;
        } else if ("YOUR_GDT_SPLASH_POS_ID".equals(adPosId)) {
            MyApp.statistics.gdt_splash_ad_click_cnt++;
        }
    }



}
