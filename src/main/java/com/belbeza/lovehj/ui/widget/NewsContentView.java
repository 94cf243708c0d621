/*
 * Builds a vertical view with a WebView on top and a "read original" row below.
 * initWebViewSettings must run first: it loads a local HTML template and fires the listener once
 * the page finishes. Only after that can setDetail push the title and body into the template by
 * calling its JavaScript function show_content.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.utils.UIUtils;

/**
 * 新闻详情的正文头部：上面是加载本地模板的 WebView，下面是“阅读原文”一行（id 为 ll_go_source）。
 */
public class NewsContentView extends LinearLayout {

    private WebView mWvContent;
    /**
     * Held only until the first page-finished event, then cleared, so the callback runs at most
     * once.
     */
    private LoadWebListener mLoadWebListener;

    public NewsContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        mWvContent = new WebView(context);
        addView(mWvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout llGoSource = new LinearLayout(context);
        // The fixed id lets the host find this row and attach its own click handler.
        llGoSource.setId(R.id.ll_go_source);
        llGoSource.setGravity(Gravity.CENTER_VERTICAL);
        int padding = UIUtils.dip2px(15);
        llGoSource.setPadding(padding, padding, padding, padding);
        TextView tvGoSource = new TextView(context);
        tvGoSource.setText("阅读原文");
        tvGoSource.setTextSize(14);
        tvGoSource.setTextColor(Color.parseColor("#406599"));
        llGoSource.addView(tvGoSource);
        addView(llGoSource, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 加载正文模板，模板加载完后回调 listener（只回调一次）
     */
    public void initWebViewSettings(LoadWebListener listener) {
        mLoadWebListener = listener;
        WebSettings settings = mWvContent.getSettings();
        mWvContent.setVerticalScrollBarEnabled(false);
        mWvContent.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mLoadWebListener != null) {
                    // Copying and clearing the field before calling out means a second
                    // onPageFinished, or a re-entrant one from inside the callback, finds null and
                    // does nothing.
                    LoadWebListener loadWebListener = mLoadWebListener;
                    mLoadWebListener = null;
                    loadWebListener.onLoadFinished();
                }
            }
        });
        mWvContent.loadUrl("file:///android_asset/newsDetail/post_detail.html");
    }

    /**
     * 把标题和正文交给模板里的 show_content 显示
     */
    public void setDetail(News news) {
        // show_content must already exist in the loaded template, so this call belongs after
        // onLoadFinished.
        String html = "<h2>" + news.topic + "</h2>" + news.content;
        // 正文放进 js 的单引号字符串里，转义反斜杠、单引号和换行
        html = html.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "");
        // Backslashes are escaped before quotes; in the other order, each backslash added before a
        // quote would itself be doubled and end the string early. Example: a\b'c becomes a\\b\'c
        // inside the quotes.
        mWvContent.loadUrl("javascript:show_content('" + html + "')");
    }

    public interface LoadWebListener {
        void onLoadFinished();
    }
}
