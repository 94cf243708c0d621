/*
 * Robolectric tests for the picture viewer, reached from the discovery tab's picture channel or
 * opened directly with intent extras. In the uses here, DISPLAY_TYPE 2 comes with a group_md5 and
 * yields an album, while DISPLAY_TYPE 1 comes with img_urls and img_titles lists. The open helper
 * waits until either the page counter or the retry text appears. Ad settings are written to
 * MyApp.appConf before each viewer is built.
 */
package com.belbeza.lovehj.picture;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.ImageViewPagerActivity;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.belbeza.lovehj.start.StartTest.channelList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageViewerTest extends AppTest {

    /** 发现页"美图"频道点开一条图片新闻：逐张翻看，指示和标题跟着翻页，保存把图片写到相册目录 */
    @Test
    public void pagesThroughPicturesAndSaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(2);
        final RecyclerView list = channelList(main, 0);
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        final ImageViewPagerActivity viewer = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        // The counter and the title are the first two texts; the counter shows position over
        // total, starting at 1/4.
        assertEquals(Arrays.asList("1/4", "李智恩冬日街拍"), texts(viewer).subList(0, 2));
        final ViewPager pager = viewer.findViewById(R.id.vp_pics);
        pager.setCurrentItem(1);
        // The counter follows the pager straight away: 2/4 right after setCurrentItem(1), with no
        // wait.
        assertEquals("2/4", texts(viewer).get(0));
        // Waits until the second page has a drawable and its progress view is gone before saving.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                View page = pager.getChildAt(1);
                return ((PhotoView) page.findViewById(R.id.pv_pic)).getDrawable() != null
                        && page.findViewById(R.id.progressView).getVisibility() == View.GONE;
            }
        });

        viewer.findViewById(R.id.tv_save).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片已保存到"));
        // The toast ends with the directory path. That directory must hold exactly one file,
        // byte-identical to stubs/server/files/placeholder.png.
        File[] saved = new File(toast.substring("图片已保存到".length())).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/placeholder.png")),
                Files.readAllBytes(saved[0].toPath()));

        viewer.findViewById(R.id.tv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 广告开关和广告商选择、按专辑md5取组图（含服务器拒绝的md5）、取不到图片时保存失败 */
    @Test
    public void adsAlbumAndSaveFailure() {
        // With enable_ad 0 the banner area is gone. This album md5 gives 3 pictures, so the
        // counter reads 1/3.
        MyApp.appConf.enable_ad = 0;
        ImageViewPagerActivity noAd = open(new Intent().putExtra("DISPLAY_TYPE", 2).putExtra("group_md5", "1bbe946fd26759c742d7642ba8474397"));
        assertEquals(View.GONE, noAd.findViewById(R.id.rl_ad_banner).getVisibility());
        assertEquals(Arrays.asList("1/3", "李智恩冬日街拍"), texts(noAd).subList(0, 2));

        MyApp.appConf.enable_ad = 1;
        // Probabilities of 0, 0 and 100 leave a single possible provider, so the container holds
        // exactly one banner view.
        MyApp.appConf.ad_banner_baidu_prob = 0;
        MyApp.appConf.ad_banner_tuia_prob = 0;
        MyApp.appConf.ad_banner_gdt_prob = 100;
        // The server rejects this md5, so the retry text is shown instead of a counter.
        ImageViewPagerActivity bad = open(new Intent().putExtra("DISPLAY_TYPE", 2).putExtra("group_md5", "nope"));
        assertEquals(View.VISIBLE, bad.findViewById(R.id.rl_ad_banner).getVisibility());
        assertEquals(1, ((ViewGroup) bad.findViewById(R.id.bannerContainer)).getChildCount());
        assertTrue(texts(bad).contains("加载失败，点击重试"));

        // With the server stopped the single URL cannot be fetched, so saving ends in the failure
        // toast.
        server.stop();
        ImageViewPagerActivity offline = open(new Intent().putExtra("DISPLAY_TYPE", 1)
                .putStringArrayListExtra("img_urls", new ArrayList<>(Arrays.asList("http://img.example/pic/offline.jpg")))
                .putStringArrayListExtra("img_titles", new ArrayList<>(Arrays.asList("离线"))));
        offline.findViewById(R.id.tv_save).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "保存失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static ImageViewPagerActivity open(Intent intent) {
        final ImageViewPagerActivity activity = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // A slash in the first text means a counter such as 1/3 is shown; the retry text
                // covers a failed load.
                return texts(activity).get(0).contains("/") || texts(activity).contains("加载失败，点击重试");
            }
        });
        return activity;
    }
}
