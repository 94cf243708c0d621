// Replacement for AgentWeb (com.just.agentweb): puts a WebView (the IWebLayout's, or its own) into the given
// parent with a thin progress line over it and a main-frame error view (a tap reloads), hands the page events
// on to the app's WebViewClient / WebChromeClient, loads urls, and steps back through the web history on Back.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb {
    /** How strictly JavaScript interfaces are checked; this replacement adds none, so both act alike. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;
    private View mIndicator;
    private View mErrorView;
    private boolean mError;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private int mIndicatorColor;
        private int mIndicatorHeightDp;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private int mErrorLayout = -1;
        private int mReloadId = -1;
        private IWebLayout mWebLayout;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            mUseIndicator = true;
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        /** reloadId -1: a tap anywhere on the error view reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            mErrorLayout = layoutRes;
            mReloadId = reloadId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    private AgentWeb(final AgentBuilder b) {
        Activity activity = b.mActivity;
        FrameLayout frame = new FrameLayout(activity);
        ViewGroup layout = b.mWebLayout == null ? null : b.mWebLayout.getLayout();
        WebView webView = b.mWebLayout == null ? null : b.mWebLayout.getWebView();
        if (webView == null) {
            webView = new WebView(activity);
            if (layout != null) layout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mWebView = webView;
        frame.addView(layout != null ? layout : webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (b.mUseIndicator) {
            mIndicator = new View(activity);
            mIndicator.setBackgroundColor(b.mIndicatorColor);
            mIndicator.setPivotX(0);
            mIndicator.setScaleX(0);
            int height = (int) Math.max(1, b.mIndicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(mIndicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        }
        if (b.mErrorLayout != -1) {
            mErrorView = LayoutInflater.from(activity).inflate(b.mErrorLayout, frame, false);
            mErrorView.setVisibility(View.GONE);
            frame.addView(mErrorView);
            View reload = b.mReloadId == -1 ? mErrorView : mErrorView.findViewById(b.mReloadId);
            if (reload != null) {
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mErrorView.setVisibility(View.GONE);
                        mWebView.reload();
                    }
                });
            }
        }
        // Only progress and title reach the app's WebChromeClient, whereas AgentWeb passes every
        // callback on, so file choosers, JavaScript dialogs or full-screen video handled in the
        // app's client never run here.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mIndicator != null) {
                    mIndicator.setScaleX(newProgress / 100f);
                    mIndicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
                if (b.mWebChromeClient != null) b.mWebChromeClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (b.mWebChromeClient != null) b.mWebChromeClient.onReceivedTitle(view, title);
            }
        });
        // Only these four callbacks reach the app's WebViewClient, whereas AgentWeb forwards them
        // all; others, such as SSL errors or the string form of shouldOverrideUrlLoading, fall to
        // the WebView's own defaults instead.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return b.mWebViewClient != null && b.mWebViewClient.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mError = false;
                if (b.mWebViewClient != null) b.mWebViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mError && mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (b.mWebViewClient != null) b.mWebViewClient.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    mError = true;
                    if (mErrorView != null) mErrorView.setVisibility(View.VISIBLE);
                }
                if (b.mWebViewClient != null) b.mWebViewClient.onReceivedError(view, request, error);
            }
        });
        b.mParent.addView(frame, b.mLayoutParams);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) mWebView.loadUrl(url);
        return this;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                mWebView.loadUrl(url);
            }
        };
    }

    /** Back goes back in the web history while there is one; other keys are left to the activity. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
