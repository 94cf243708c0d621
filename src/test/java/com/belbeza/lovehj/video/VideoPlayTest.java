package com.belbeza.lovehj.video;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.VideoPlayActivity;
import com.belbeza.lovehj.ui.fragment.DiscoveryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import static org.robolectric.Shadows.shadowOf;

public class VideoPlayTest extends AppTest {

    @Test
    public void explore() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(2);
        DiscoveryFragment discovery = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof DiscoveryFragment) discovery = (DiscoveryFragment) f;
        final ViewPager channels = discovery.getView().findViewById(R.id.vp_content);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return channels.getAdapter() != null;
            }
        });
        channels.setCurrentItem(2);
        final RecyclerView list = channels.getChildAt(2).findViewById(R.id.rv_list);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        System.out.println(texts(main));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println(intent);
        final VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        final RecyclerView rv = a.findViewById(R.id.rv_video_play);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getChildCount() > 2;
            }
        });
        System.out.println(texts(a));
        android.widget.TextView au = a.findViewById(R.id.tv_author);
        System.out.println("author " + au + " " + (au == null ? "" : au.getText() + " vis " + ((View) au.getParent()).getVisibility()));
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("child " + rv.getChildAt(i) + " " + rv.getChildAt(i).getVisibility());
        System.out.println(JZVideoPlayerManager.getCurrentJzvd() + " " + JZMediaManager.getCurrentDataSource() + " " + JZMediaManager.instance().jzMediaInterface);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println(JZVideoPlayerManager.getCurrentJzvd().currentState);
    }
}
