/*
 * Robolectric checks of app start-up: the launcher intent opening the splash screen, its
 * permission request, whether and which splash ad it shows, how it hands over to MainActivity, and
 * the bottom tabs of the main screen. launch builds the splash activity and feeds it one answer
 * for every requested permission. assertStartsMain then checks where the splash went. Most tests
 * first wait in serverConf and then overwrite MyApp.appConf fields, so the config values they set
 * are the ones in force. discoveryPager and channelList are public static so other test classes
 * can reach the discovery page's channel lists.
 */
package com.belbeza.lovehj.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.event.SelectFragmentEvent;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.SplashActivity;
import com.belbeza.lovehj.ui.adapter.ChannelPagerAdapter;
import com.belbeza.lovehj.ui.fragment.DiscoveryFragment;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 启动：闪屏、权限、开屏广告、app配置，主界面的底部tab */
public class StartTest extends AppTest {

    /** MyApp启动时向服务器要的配置到了（种子里广告开着） */
    public static void serverConf() {
        // Ads being switched on in the served config marks that the config has been applied, so
        // callers change appConf fields only after this returns.
        waitUntil(() -> MyApp.appConf.enable_ad == 1);
    }

    /** 从启动器的intent打开闪屏，对权限请求作答 */
    private static Activity launch(int answer) {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent from the package manager, rather than naming SplashActivity
        // directly, also checks that the manifest makes the splash screen the launcher entry.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so any permission request the splash makes has
        // already been recorded by the time it returns.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The request is null when the splash asked for nothing; in that case there is no answer
        // to give, and the splash is returned as it is.
        if (request != null) {
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, answer);
            if (answer == PERMISSION_GRANTED) {
                // The results array only reaches the callback, so granting in the shadow
                // application also makes later permission checks see the permissions as held.
                shadowOf(app).grantPermissions(request.requestedPermissions);
            }
            // The permission request is itself recorded as a started activity, so it is consumed
            // here. Otherwise the next getNextStartedActivity would return the dialog instead of
            // MainActivity or the settings page.
            shadowOf(splash).getNextStartedActivity();   // 权限对话框本身
            // The answer is delivered straight to the callback, as the system would do after the
            // dialog closes.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        return splash;
    }

    private static void assertStartsMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Besides opening main, the splash must finish so that back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAdsOffTheSplashGoesToMainAfterItsDelay() {
        serverConf();
        MyApp.appConf.enable_ad = 0;
        Activity splash = launch(PERMISSION_GRANTED);
        // After 1000 ms of virtual time nothing has started, but by 1500 ms main is open, so the
        // ad-free splash delay lies between these two times.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertStartsMain(splash);
    }

    @Test
    public void withAdsOnThePickedSplashAdShowsAndItsEndOpensMain() {
        serverConf();
        // 百度、推啊各半：每次闪屏只抽一次，抽不到广点通
        MyApp.appConf.ad_splash_baidu_prob = 50;
        MyApp.appConf.ad_splash_tuia_prob = 50;
        MyApp.appConf.ad_splash_gdt_prob = 0;
        // Each of the 24 launches is idled so the splash makes its one draw and shows its ad. With
        // the gdt probability at 0, no draw can land on it, and the view count stays 0.
        for (int i = 0; i < 24; i++) {
            launch(PERMISSION_GRANTED);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(0, MyApp.statistics.gdt_splash_ad_view_cnt);
        // 百度（点跳过）、推啊（倒计时结束，由广告自己打开主界面）、广点通（点假的跳过）
        int[][] probs = {{100, 0, 0}, {0, 100, 0}, {0, 0, 100}};
        // Runs 0, 1 and 2 each force one network to 100, in the order baidu, tuia, gdt. Only the
        // gdt run turns the fake skip on.
        for (int i = 0; i < 3; i++) {
            MyApp.appConf.ad_splash_baidu_prob = probs[i][0];
            MyApp.appConf.ad_splash_tuia_prob = probs[i][1];
            MyApp.appConf.ad_splash_gdt_prob = probs[i][2];
            MyApp.appConf.splash_fake_skip_prob = i == 2 ? 100 : 0;
            Activity splash = launch(PERMISSION_GRANTED);
            shadowOf(getMainLooper()).idle();
            // The collected texts are the failure message, so a miss shows what the splash
            // displayed instead of the sample ad text.
            assertTrue(texts(splash).toString(), texts(splash).toString().contains("示例开屏"));
            if (i == 1) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            } else {
                // Run 0 taps the real skip view and run 2 taps the fake skip view. Run 1 instead
                // waits out the countdown above.
                splash.findViewById(i == 0 ? R.id.skip_view : R.id.tv_fake_skip).performClick();
            }
            assertStartsMain(splash);
        }
        // 主界面关闭时上传广告统计，广点通开屏展示过一次
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // The count of 1 comes only from run 2, because the 24 draws above never picked gdt.
        waitUntil(() -> server.statistic("gdt_splash_ad_view_cnt") == 1);
    }

    @Test
    public void deniedPermissionsOpenTheSettingsPageAndCloseTheSplash() {
        // No serverConf wait is needed here, because the denied path does not depend on the ad
        // config.
        Activity splash = launch(PERMISSION_DENIED);
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings intent targets this app's own details page through a package: URI.
        assertEquals("package:com.belbeza.lovehj", next.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bottomTabsSwitchPagesAndARetapRefreshesTheShownChannel() {
        serverConf();
        MyApp.appConf.enable_ad = 0;
        // MainActivity is built directly, skipping the splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        final ViewPager pages = main.findViewById(R.id.vp_content);
        assertTrue(texts(main).containsAll(Arrays.asList("首页", "追剧", "发现", "我的")));
        // Children of the bottom bar map by index to pager pages 0 to 3.
        bar.getChildAt(1).performClick();
        assertEquals(1, pages.getCurrentItem());
        bar.getChildAt(2).performClick();
        assertEquals(2, pages.getCurrentItem());
        final RecyclerView list = channelList(main, 0);
        // More than one row means the first channel's content has arrived from the server, so a
        // later growth in the count can only come from the retap.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        final int before = list.getAdapter().getItemCount();
        // Tapping the tab that is already shown refreshes its current channel, and the row count
        // must grow past the number recorded before.
        bar.getChildAt(2).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() > before);

        // SelectFragmentEvent（首页“更多”发出的）：切到发现页的第2个频道
        bar.getChildAt(0).performClick();
        EventBus.getDefault().post(new SelectFragmentEvent(2, 1));
        // Both pagers are checked straight after post, with no idling, so the event must be fully
        // handled within post. Event (2, 1) selects page 2 and channel 1.
        assertEquals(2, pages.getCurrentItem());
        assertEquals(1, discoveryPager(main).getCurrentItem());
    }

    /** 发现页里的频道ViewPager */
    public static ViewPager discoveryPager(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryFragment) {
                // The discovery fragment has its own vp_content. Searching from the fragment's
                // view keeps it apart from the activity's main pager, which uses the same id.
                return f.getView().findViewById(R.id.vp_content);
            }
        }
        // Thrown when no DiscoveryFragment is attached yet, for example before the discovery page
        // has been created.
        throw new AssertionError("no discovery page");
    }

    /** 发现页第index个频道的列表（频道由服务器下发后才有） */
    public static RecyclerView channelList(final MainActivity main, int index) {
        // The adapter is set only once the channels have arrived, so callers never see a null
        // adapter.
        waitUntil(() -> discoveryPager(main).getAdapter() != null);
        ChannelPagerAdapter channels = (ChannelPagerAdapter) discoveryPager(main).getAdapter();
        return channels.getItem(index).getView().findViewById(R.id.rv_list);
    }
}
