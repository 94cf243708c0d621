/*
 * Replacement for com.ansen.http: RequestDataCallback, told on the main thread when a download
 * has ended.
 */
package com.ansen.http.net;

public interface RequestDataCallback {
    /** filePath is the saved file, or null when the download failed. */
    void dataCallback(String filePath);
}
