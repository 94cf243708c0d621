/*
 * Replacement for com.ansen.http: HttpConfig, the settings HTTPCaller applies to each request.
 */
package com.ansen.http.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConfig {
    // false connects directly, ignoring the JVM's proxy settings (http.proxyHost)
    private boolean mAgent = true;
    private boolean mDebug;
    private String mTagName = "HTTPCaller";
    private final Map<String, String> mCommonFields = new LinkedHashMap<>();

    public void setAgent(boolean agent) {
        mAgent = agent;
    }

    public boolean isAgent() {
        return mAgent;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void setTagName(String tagName) {
        mTagName = tagName;
    }

    public String getTagName() {
        return mTagName;
    }

    /** Sent as a header with every request. */
    public void addCommonField(String key, String value) {
        mCommonFields.put(key, value);
    }

    public Map<String, String> getCommonFields() {
        return mCommonFields;
    }
}
