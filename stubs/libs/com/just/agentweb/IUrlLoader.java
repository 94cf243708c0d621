// Replacement for AgentWeb (com.just.agentweb): loads urls into AgentWeb's WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
