/*
 * Robolectric tests for the series list with its filters and paging, the rank page, the play
 * screen and the logged-in playlist. The private find searches only visible views and matches
 * whole text, and tap climbs to the nearest ancestor with a click listener and then idles the main
 * looper. Tests that stop the server bring it back through retryWithServerBack, which first waits
 * for the retry text to be shown. The playlist test keeps one playlist view across login, logout
 * and a second login, and advances the clock in steps until that view refreshes.
 */
package com.belbeza.lovehj.series;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.HanjuListActivity;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;
import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.SettingActivity;
import com.belbeza.lovehj.ui.fragment.FavorFragment;
import com.belbeza.lovehj.ui.fragment.HjRankFragment;
import com.belbeza.lovehj.ui.fragment.MyPlaylistFragment;
import com.belbeza.lovehj.ui.widget.MyJZVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SeriesTest extends AppTest {
    private static final String BEICUN = "f4bcfb8e5aee5888891bddd752b417bc";   // 北村往事：韩剧，24集
    private static final String CHUNRI = "cd2157b9d780c2fd325f12eb89087af8";   // 春日来信：韩剧，16集

    @Test
    public void seriesListFiltersLoadsMoreAndOpensASeries() {
        final HanjuListActivity a = Robolectric.buildActivity(HanjuListActivity.class,
                new Intent().putExtra("type_name", "电影")).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The type name puts the pager on page 1, and only that page has loaded so far.
        assertEquals(1, pager.getCurrentItem());
        waitUntil(() -> texts(a).contains("老街理发店"));
        assertFalse(texts(a).contains("春日来信"));   // 只有电影，韩剧页还没加载

        pager.setCurrentItem(0);
        final View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        waitUntil(() -> find(page, "雪夜列车") != null);   // 第一页6部
        assertNull(find(page, "岛上书店"));
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The first page shows 6 series. Scrolling to the end adds a second page of 2, for 8 in
        // all. A further scroll finds nothing more and shows a toast.
        list.scrollBy(0, 5000);
        waitUntil(() -> list.getAdapter().getItemCount() == 8);   // 第二页2部接在后面
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollBy(0, 5000);
        waitUntil(() -> "没有更多内容了~".equals(ShadowToast.getTextOfLatestToast()));

        // The year filter keeps one series and drops two others. The 全部 option restores the full
        // list, letter A empties it, and letter B shows only one series.
        tap(find(page, "2016"));
        waitUntil(() -> find(page, "春日来信") == null);
        assertTrue(find(page, "雪夜列车") != null && find(page, "北村往事") == null);
        tap(find(page, "全部"));
        waitUntil(() -> find(page, "春日来信") != null);
        tap(find(page, "A"));   // 没有A开头的韩剧：列表清空
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        tap(find(page, "B"));
        waitUntil(() -> find(page, "北村往事") != null);
        assertNull(find(page, "雪夜列车"));

        tap(find(page, "北村往事"));
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(HanjuPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(BEICUN, play.getStringExtra("tv_set_md5"));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    /** 服务器恢复后点“加载失败，点击重试” */
    private void retryWithServerBack(View page) {
        // The retry text must be found and shown before the server restarts, so the tap hits the
        // failure footer.
        waitUntil(() -> find(page, "加载失败，点击重试") != null && find(page, "加载失败，点击重试").isShown());
        restartServer();
        tap(find(page, "加载失败，点击重试"));
    }

    @Test
    public void listRetryLoadsTheFailedPage() {
        // Starts with the server down, so the first page load fails.
        server.stop();
        final HanjuListActivity a = Robolectric.buildActivity(HanjuListActivity.class,
                new Intent().putExtra("type_name", "韩剧")).setup().get();
        final View page = ((FragmentStatePagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
        retryWithServerBack(page);
        waitUntil(() -> find(page, "雪夜列车") != null);
        assertTrue(find(page, "春日来信") != null);

        // 加载更多失败，重试补上那一页
        RecyclerView list = page.findViewById(R.id.rv_list);
        // A failed load-more is retried, and the total must reach 8, so the missing page is filled
        // in rather than skipped.
        server.stop();
        list.scrollBy(0, 5000);
        retryWithServerBack(page);
        waitUntil(() -> list.getAdapter().getItemCount() == 8);

        // 换筛选失败，重试后只有新筛选的剧
        server.stop();
        tap(find(page, "B"));
        retryWithServerBack(page);
        waitUntil(() -> list.getAdapter().getItemCount() != 8);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(find(page, "北村往事") != null);
    }

    @Test
    public void rankOpensTheSeriesAtItsFirstEpisode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(find(main, "追剧"));
        Fragment favor = fragment(main.getSupportFragmentManager(), FavorFragment.class);
        ((ViewPager) favor.getView().findViewById(R.id.view_pager)).setCurrentItem(1);   // 排行榜
        final View rank = fragment(favor.getChildFragmentManager(), HjRankFragment.class).getView();
        waitUntil(() -> find(rank, "主演：金敏俊 / 李智恩") != null);
        // The row is the parent of the 9.1 score; its fourth star is full and its fifth half.
        ViewGroup row = (ViewGroup) find(rank, "9.1").getParent();   // 春日来信排第一：4颗半星
        assertEquals(R.mipmap.ratingbar_big_yellow_1, shadowOf(((ImageView) row.findViewById(R.id.star_4)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ratingbar_half_big_yellow, shadowOf(((ImageView) row.findViewById(R.id.star_5)).getDrawable()).getCreatedFromResId());
        tap(find(rank, "春日来信"));
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(CHUNRI, play.getStringExtra("tv_set_md5"));
        // order_num is zero-based, so 0 opens the first episode.
        assertEquals(0, play.getIntExtra("order_num", -1));
    }

    @Test
    public void playShowsTheSeriesItsEpisodesAndPlaysTheOneTapped() {
        // order_num 12 is zero-based: episode 13 is set up with a URL ending in /13.mp4 and is not
        // yet playing.
        final HanjuPlayActivity p = play(BEICUN, 12);
        assertTrue(texts(p).containsAll(java.util.Arrays.asList("北村往事", "8.0", "已完结", "年份：2008", "主演：崔真实 / 安在旭",
                "三代人在老街区里的悲欢离合。", "1-10", "11-20", "21-24")));
        MyJZVideoPlayerStandard player = p.findViewById(R.id.jz_video);
        assertEquals("第13集", player.titleTextView.getText().toString());
        assertTrue(player.getCurrentUrl().toString().endsWith("/13.mp4"));
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);   // 准备好，不自动播放

        RecyclerView rv = p.findViewById(R.id.rv_hanju_play);
        // A tapped episode starts preparing at once. It takes the highlight colour and the
        // previous episode falls back to the plain colour.
        tap(find(rv, "第2集"));
        assertEquals("第2集", player.titleTextView.getText().toString());
        assertTrue(player.getCurrentUrl().toString().endsWith("/2.mp4"));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals(Color.parseColor("#ffff7aa0"), find(rv, "第2集").getCurrentTextColor());
        assertEquals(Color.parseColor("#ff7d7d7d"), find(rv, "第13集").getCurrentTextColor());

        // Scrolling to the end loads the recommendations. The film from the list test is absent,
        // so they come from the same type only.
        rv.scrollBy(0, 5000);
        waitUntil(() -> texts(p).contains("雪夜列车"));   // 同类型推荐，不含本剧
        assertFalse(texts(p).contains("老街理发店"));

        // 99 is past the 16 episodes, so the player falls back to episode 1.
        HanjuPlayActivity q = play(CHUNRI, 99);   // 超出范围：第一集
        assertEquals("第1集", ((MyJZVideoPlayerStandard) q.findViewById(R.id.jz_video)).titleTextView.getText().toString());
    }

    @Test
    public void playlistAddUpdateLogoutAndRemove() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(find(main, "追剧"));
        Fragment favor = fragment(main.getSupportFragmentManager(), FavorFragment.class);
        final View mine = fragment(favor.getChildFragmentManager(), MyPlaylistFragment.class).getView();
        // While logged out, the playlist page offers only a login prompt.
        tap(find(mine, "点击登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        HanjuPlayActivity other = play(BEICUN, 0);
        // Playing an episode of a series that is not in the playlist adds nothing; the playlist is
        // still empty after login.
        tap(find(other, "第6集"));   // 不在播单中：只播放
        final HanjuPlayActivity p = play(CHUNRI, 2);
        tap(find(p, "加入播单"));   // 未登录：去登录
        assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(find(mine, "点击登录") != null);   // 我的播单不变
        login();
        waitUntil(() -> find(mine, "什么都没有~") != null);
        tap(find(p, "加入播单"));
        assertTrue(texts(p).contains("取消加入播单"));
        // The series was opened at order 2, so the last watched episode shows as 第3集.
        waitForPlaylist(mine, "上次观看：第3集");
        assertTrue(find(mine, "春日来信") != null && find(mine, "类型：韩剧") != null);

        tap(find(p, "第5集"));
        waitForPlaylist(mine, "上次观看：第5集");
        tap(find(mine, "春日来信"));
        // The last watched episode 第5集 is passed back as order_num 4, zero-based.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("order_num", -1));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out through the settings confirm dialog switches the playlist back to the login
        // prompt at once.
        settings.findViewById(R.id.ll_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(find(mine, "点击登录") != null && find(mine, "春日来信") == null);

        login();
        waitUntil(() -> find(mine, "春日来信") != null);
        // Removing the series flips the button text back and, after the refresh, leaves the
        // playlist empty.
        tap(find(p, "取消加入播单"));
        assertTrue(texts(p).contains("加入播单"));
        waitForPlaylist(mine, "什么都没有~");
        assertNull(find(mine, "春日来信"));
    }

    /**
     * Returns the first fragment of the given class in this manager and throws AssertionError if
     * there is none.
     */
    private static Fragment fragment(FragmentManager manager, Class<?> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static HanjuPlayActivity play(String md5, int order) {
        final HanjuPlayActivity p = Robolectric.buildActivity(HanjuPlayActivity.class,
                new Intent().putExtra("tv_set_md5", md5).putExtra("order_num", order)).setup().get();
        // Waits for the episode header and the first range tab, which show the episode data has
        // loaded.
        waitUntil(() -> texts(p).contains("选集") && texts(p).contains("1-10"));
        return p;
    }

    /** 播单变化后我的播单在1秒后重新请求 */
    private static void waitForPlaylist(final View mine, final String text) {
        // Each poll advances 200 ms of main-looper time, so the 1-second refresh delay has passed
        // after five polls.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return find(mine, text) != null;
        });
    }

    /** 点击显示该文字的控件，没有点击监听时交给它的上级 */
    private static void tap(View view) {
        // Climbs until a view has a click listener. The idle then runs work the click posted
        // before the next step.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so text inside a GONE or
        // INVISIBLE container counts as absent. Checks such as find(...) == null rely on that.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must be equal; the first match in depth-first child order is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
