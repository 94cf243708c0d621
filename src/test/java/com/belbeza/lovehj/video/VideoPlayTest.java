/*
 * Robolectric checks of VideoPlayActivity: opening a video from a discovery channel list, the
 * title and recommendations it shows, the URL its player is set to, and opening a recommended
 * video. They also cover back handling while in fullscreen, releasing the player when the page
 * pauses, and showing a retry state when the server cannot be reached until a retry succeeds.
 * stateView finds the retry overlay among the content view's children.
 */
package com.belbeza.lovehj.video;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.VideoPlayActivity;
import com.belbeza.lovehj.ui.widget.MyJZVideoPlayerStandard;
import com.github.nukc.stateview.StateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import static com.belbeza.lovehj.start.StartTest.channelList;
import static com.belbeza.lovehj.start.StartTest.discoveryPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayTest extends AppTest {

    /** 发现页"萌宠"频道点开第一个视频：播放它的地址，下面列出同类推荐，点推荐打开那个视频 */
    @Test
    public void playsVideoFromListWithRecommendations() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(2);
        // The result is discarded; the call is made only to wait until the discovery pager has its
        // channel adapter before switching channels.
        channelList(main, 0);
        // Channel index 2 is the one whose first video has id 101.
        discoveryPager(main).setCurrentItem(2);
        final RecyclerView list = channelList(main, 2);
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(101L, intent.getLongExtra("video_id", 0));

        // The controller is kept so the test can drive pause later.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        final VideoPlayActivity play = controller.get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(play).contains("柯基追着自己的尾巴转圈");
            }
        });
        assertTrue(texts(play).contains("喵星人日记"));
        MyJZVideoPlayerStandard player = play.findViewById(R.id.jz_video);
        // The page's player must be the one the player manager holds as current.
        assertSame(player, JZVideoPlayerManager.getCurrentJzvd());
        assertEquals("http://video.example/v/101.mp4", player.getCurrentUrl());
        // Playback has started but never gets past preparing, because no media is loaded in the
        // test.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);

        RecyclerView recommend = play.findViewById(R.id.rv_video_play);
        // The recommendation row at index 1 opens video 102.
        recommend.getChildAt(1).performClick();
        assertEquals(102L, shadowOf(play).getNextStartedActivity().getLongExtra("video_id", 0));

        // 全屏时返回先退出全屏，再返回才关闭页面；离开页面时释放播放器
        player.startWindowFullscreen();
        Thread.sleep(350); // 饺子播放器不理会刚进全屏300ms内的返回
        play.onBackPressed();
        // The first back only leaves fullscreen, so the page stays open.
        assertFalse(play.isFinishing());
        Thread.sleep(350);
        controller.pause();
        // Pausing the page releases the player, so the manager no longer holds a current player.
        assertNull(JZVideoPlayerManager.getCurrentJzvd());
        play.onBackPressed();
        // With fullscreen left and the player released, the second back closes the page.
        assertTrue(play.isFinishing());
    }

    /** 连不上服务器时显示重试；服务器恢复后点重试显示视频 */
    @Test
    public void retriesFailedVideoLoad() {
        // The server is stopped before the activity is built, so its first load fails.
        server.stop();
        final VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("video_id", 101L)).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(play).contains("加载失败，点击重试");
            }
        });
        startServer();
        // Child 1 of the StateView is the retry view, and tapping it reloads the video.
        stateView(play).getChildAt(1).performClick(); // 重试
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(play).contains("喵星人日记");
            }
        });
        // After a successful reload, the state overlay is hidden.
        assertEquals(View.GONE, stateView(play).getVisibility());
    }

    private static StateView stateView(VideoPlayActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content view are searched, so a StateView nested deeper is
        // not found.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof StateView) return (StateView) content.getChildAt(i);
        }
        throw new AssertionError("no StateView");
    }
}
