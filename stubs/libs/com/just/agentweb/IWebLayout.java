// Replacement for AgentWeb (com.just.agentweb): a layout of the app's own holding the WebView that AgentWeb drives.
package com.just.agentweb;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    @NonNull
    ViewGroup getLayout();

    @Nullable
    WebView getWebView();
}
