package com.belbeza.lovehj.series;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

public class SeriesTest extends AppTest {

    @Test
    public void explore() {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.vp_content);
        vp.setCurrentItem(1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(a).contains("点击登录");
            }
        });
        View favor = vp.getChildAt(1);
        System.out.println(texts(a));
        final HanjuPlayActivity p = Robolectric.buildActivity(HanjuPlayActivity.class,
                new Intent().putExtra("tv_set_md5", "f4bcfb8e5aee5888891bddd752b417bc").putExtra("order_num", 12)).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(p).contains("北村往事") && texts(p).contains("雪夜列车");
            }
        });
        System.out.println(texts(p));
    }
}
