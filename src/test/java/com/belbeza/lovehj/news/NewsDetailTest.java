package com.belbeza.lovehj.news;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.belbeza.lovehj.ui.widget.NewsContentView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

public class NewsDetailTest extends AppTest {

    @Test
    public void explore() {
        Intent intent = new Intent().putExtra("newsId", 1L).putExtra("channelCode", "news");
        final NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        final RecyclerView rv = a.findViewById(R.id.rv_comment);
        System.out.println("count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        NewsContentView content = findContent(rv);
        WebView wv = (WebView) content.getChildAt(0);
        System.out.println("url " + shadowOf(wv).getLastLoadedUrl());
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() > 3;
            }
        });
        System.out.println("url " + shadowOf(wv).getLastLoadedUrl());
        System.out.println(texts(a));
    }

    private NewsContentView findContent(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildAt(i) instanceof NewsContentView) return (NewsContentView) rv.getChildAt(i);
        throw new AssertionError("no content view");
    }
}
