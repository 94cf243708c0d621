/*
 * Checks the home feed and the discovery channels against the test server, driving MainActivity
 * through clicks, synthetic drags and the main looper. Each test calls serverConf first and may
 * raise an ad probability in MyApp.appConf before the activity is built, so the screen reads those
 * values when it loads. Taps find a view by its text, walk up to the nearest clickable ancestor
 * and then assert the class of the activity that was started.
 */
package com.belbeza.lovehj.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.activity.HanjuListActivity;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;
import com.belbeza.lovehj.ui.activity.ImageViewPagerActivity;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.belbeza.lovehj.ui.activity.SearchActivity;
import com.belbeza.lovehj.ui.activity.VideoPlayActivity;
import com.belbeza.lovehj.ui.widget.colortab.TdColorTrackTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.belbeza.lovehj.start.StartTest.channelList;
import static com.belbeza.lovehj.start.StartTest.discoveryPager;
import static com.belbeza.lovehj.start.StartTest.serverConf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页的各个区块和发现页的频道列表（屏幕很高，列表一次全部排开） */
@Config(qualifiers = "h4000dp")
public class FeedTest extends AppTest {

    /**
     * Builds a fresh MainActivity through the full lifecycle; each call makes a new instance.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 点一下显示text的那一行（或那个控件），返回它打开的界面 */
    private static Intent tap(Activity activity, View root, String text, Class<?> screen) {
        View view = find(root, text);
        // The text usually sits in a child view without a listener, so the click goes to the
        // closest ancestor that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return opened(activity, screen);
    }

    private static Intent opened(Activity activity, Class<?> screen) {
        // Takes the next started intent off the queue, so each opened screen is checked once and
        // in the order it was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** 手指在view上从y0拖到y1再松开 */
    private static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        // For a drag from 100 to 900 the points are 100, 130, 900, 900: a small first move, the
        // jump, then the release at the end point, with events 20 ms apart.
        float[] ys = {y0, y0 + (y1 > y0 ? 30 : -30), y1, y1};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void homeFillsEverySectionFromTheServerAndItsTapsOpenTheirScreens() {
        serverConf();
        // Set before the activity is built; at 100 the floating ad view is expected to be visible.
        MyApp.appConf.ad_float_tuia_prob = 100;
        final MainActivity main = main();
        final View home = main.findViewById(R.id.rv_home);
        final List<String> items = Arrays.asList("李智恩冬日街拍", "《春日来信》收官，主演发文感谢观众陪伴",
                "海边的咖啡馆", "月光律师", "最后的信号", "追风少年", "周末去哪儿", "奔跑吧厨房",
                "《海边的咖啡馆》收视连续四周同时段第一", "新剧《月光律师》公开首支预告",
                "《春日来信》剧照合集", "金敏俊杂志封面大片", "橘猫第一次见到雪", "柯基追着自己的尾巴转圈");
        // Both conditions are awaited together, because the titles alone do not show that the
        // banner has been filled.
        waitUntil(() -> texts(main).containsAll(items)
                && ((ViewGroup) home.findViewById(R.id.bannerContainer)).getChildCount() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_tuia_view).getVisibility());

        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        // The gallery opened from the first banner page must carry at least three image URLs.
        assertTrue(opened(main, ImageViewPagerActivity.class).getStringArrayListExtra("img_urls").size() >= 3);
        // 轮播行的视图重建后，新的轮播一样放出图片
        RecyclerView rv = (RecyclerView) home;
        // Creates and binds a new holder for position 0 outside the recycler, as happens when the
        // banner row is rebuilt, and checks its pager still gets slides.
        RecyclerView.ViewHolder fresh = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
        rv.getAdapter().bindViewHolder(fresh, 0);
        PagerAdapter slides = ((ViewPager) ((ViewGroup) fresh.itemView.findViewById(R.id.banner)).getChildAt(0)).getAdapter();
        assertTrue(slides != null && slides.getCount() > 0);
        main.findViewById(R.id.fadingTextView).performClick();
        // The scrolling headline may open any of the first news items, so only an upper bound on
        // the id is checked.
        assertTrue(opened(main, NewsDetailActivity.class).getLongExtra("newsId", 0) <= 4);
        assertEquals("综艺", tap(main, home, "综艺", HanjuListActivity.class).getStringExtra("type_name"));
        assertEquals("8092280749981c4659c94811134484d7",
                tap(main, home, "海边的咖啡馆", HanjuPlayActivity.class).getStringExtra("tv_set_md5"));
        assertEquals(3, tap(main, home, "新剧《月光律师》公开首支预告", NewsDetailActivity.class).getLongExtra("newsId", 0));
        tap(main, home, "金敏俊杂志封面大片", ImageViewPagerActivity.class);
        assertEquals(102, tap(main, home, "柯基追着自己的尾巴转圈", VideoPlayActivity.class).getLongExtra("video_id", 0));

        // 区块的“更多”：剧集去列表页，萌宠视频去发现页的第3个频道
        ((View) find(home, "热门电影").getParent()).findViewById(R.id.ll_more).performClick();
        // Each more button is looked up from the parent of its section title, so the button must
        // stay in the same header as the title.
        assertEquals("电影", opened(main, HanjuListActivity.class).getStringExtra("type_name"));
        ((View) find(home, "萌宠视频").getParent()).findViewById(R.id.ll_more).performClick();
        // Index 2 of the main pager is the discovery page, and index 2 of its channel pager is the
        // third channel.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals(2, discoveryPager(main).getCurrentItem());

        // 搜索框显示服务器的热词，点它带着这个词去搜索
        main.findViewById(R.id.search).performClick();
        assertEquals("春日来信", opened(main, SearchActivity.class).getStringExtra("key_word"));
    }

    @Test
    public void aFailedHomeLoadShowsRetryAndTheBannerRetriesByItself() {
        serverConf();
        // Stopping the server before the activity is built makes the first home request fail.
        server.stop();
        final MainActivity main = main();
        waitUntil(() -> texts(main).contains("加载失败，点击重试"));
        restartServer();
        waitUntil(() -> {
            // Advancing the clock 500 ms on every poll lets the banner's own delayed retry run
            // once the server is back; nothing on screen is tapped.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return texts(main).contains("李智恩冬日街拍");
        });
    }

    @Test
    public void discoveryChannelsLoadWhenShownRefreshLoadMoreAndOpenTheirItems() {
        serverConf();
        // Raised to 100 before the activity is built so the channel list is expected to contain
        // ads.
        MyApp.appConf.red_bag_prob = 100;
        final MainActivity main = main();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // The third bottom tab has just shown the discovery page, whose first channel loads as
        // soon as it is shown.
        final RecyclerView pics = channelList(main, 0);
        waitUntil(() -> pics.getAdapter().getItemCount() > 1);
        TdColorTrackTabLayout tabs = main.findViewById(R.id.tab_channel);
        assertEquals(4, tabs.getTabCount());
        assertEquals("搞笑", tabs.getTabAt(3).getText());
        // 广告开着：列表插入广告，红包数到了频道tab上
        final List<?> data = ((BaseQuickAdapter) pics.getAdapter()).getData();
        // Six items, each a News or an AdItem with display type 11; any other item fails the cast
        // or the check.
        waitUntil(() -> data.size() == 6);
        for (Object item : data) {
            assertTrue(item instanceof News || ((AdItem) item).display_type == 11);
        }
        assertEquals(1, tabs.getRedbagNum());

        // 下拉刷新：新内容加在上面，提示条数；上拉加载更多加在后面
        View refresh = (View) pics.getParent();
        drag(refresh, 100, 900);
        waitUntil(() -> data.size() > 6 && texts(main).contains("5条新内容"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));   // 刷新头收回
        int size = data.size();
        // Dragging up from 900 to 100 loads more and appends, so the size must grow past the one
        // recorded after the refresh.
        drag(refresh, 900, 100);
        waitUntil(() -> data.size() > size);

        assertTrue(tap(main, pics, ((News) data.get(0)).topic, ImageViewPagerActivity.class)
                .getStringArrayListExtra("img_urls").size() >= 3);

        // 娱乐频道显示时才加载；点资讯去详情
        final RecyclerView news = channelList(main, 1);
        // Zero items prove the second channel has not loaded while its tab is unselected.
        assertEquals(0, news.getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        waitUntil(() -> news.getAdapter().getItemCount() > 1);
        assertEquals(1, tap(main, news, "《春日来信》收官，主演发文感谢观众陪伴", NewsDetailActivity.class)
                .getLongExtra("newsId", 0));
        final RecyclerView pets = channelList(main, 2);
        tabs.getTabAt(2).select();
        waitUntil(() -> pets.getAdapter().getItemCount() > 1);
        assertEquals(101, tap(main, pets, "橘猫第一次见到雪", VideoPlayActivity.class).getLongExtra("video_id", 0));

        // 出错：列表空着时显示重试，点重试再加载
        server.stop();
        // The server stops before the fourth channel is first shown, so its initial load fails and
        // leaves the list empty.
        final RecyclerView funny = channelList(main, 3);
        tabs.getTabAt(3).select();
        // The error text lives two levels above the list, so the search starts from that page view
        // rather than from the list.
        final View page = (View) funny.getParent().getParent();
        waitUntil(() -> find(page, "加载失败，点击重试") != null && find(page, "加载失败，点击重试").isShown());
        restartServer();
        find(page, "加载失败，点击重试").performClick();
        waitUntil(() -> funny.getAdapter().getItemCount() > 1);
    }
}
