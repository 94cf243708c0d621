/*
 * Replacement for com.ansen.http: HTTPCaller, a singleton that downloads a URL to a file over
 * HttpURLConnection on a worker thread (the JVM's http.proxyHost/http.proxyPort apply) and
 * reports progress and completion on the main thread.
 */
package com.ansen.http.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ansen.http.entity.HttpConfig;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

public class HTTPCaller {
    // progress is posted at most every 100 ms, plus once for the last byte
    private static final long PROGRESS_INTERVAL_NS = 100000000L;
    private static HTTPCaller mInstance;
    private HttpConfig mHttpConfig = new HttpConfig();

    public static synchronized HTTPCaller getInstance() {
        if (mInstance == null) {
            mInstance = new HTTPCaller();
        }
        return mInstance;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        mHttpConfig = httpConfig;
    }

    /**
     * Saves url to saveFilePath (parent folders are made). On success listener gets start,
     * changes and finish, then callback the path; on failure the partial file is deleted and
     * callback gets null. Either may be null.
     */
    public void downloadFile(final String url, final String saveFilePath, final RequestDataCallback callback,
                             final ProgressUIListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final HttpConfig config = mHttpConfig;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(saveFilePath);
                boolean ok = false;
                try {
                    download(url, file, config, handler, listener);
                    ok = true;
                } catch (IOException e) {
                    Log.w(config.getTagName(), "download failed: " + url, e);
                    file.delete();
                }
                final String result = ok ? saveFilePath : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && result != null) {
                            listener.onUIProgressFinish();
                        }
                        if (callback != null) {
                            callback.dataCallback(result);
                        }
                    }
                });
            }
        }, "HTTPCaller-download").start();
    }

    private void download(String url, File file, HttpConfig config, Handler handler,
                          final ProgressUIListener listener) throws IOException {
        if (config.isDebug()) {
            Log.d(config.getTagName(), "download " + url + " -> " + file);
        }
        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) (config.isAgent() ? u.openConnection() : u.openConnection(Proxy.NO_PROXY));
        try {
            for (Map.Entry<String, String> field : config.getCommonFields().entrySet()) {
                conn.setRequestProperty(field.getKey(), field.getValue());
            }
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            final long total = conn.getContentLengthLong();
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUIProgressStart(total);
                    }
                });
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            long start = System.nanoTime();
            long lastPost = start;
            long done = 0;
            long posted = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.nanoTime();
                    if (listener != null && (now - lastPost >= PROGRESS_INTERVAL_NS || done == total)) {
                        lastPost = now;
                        posted = done;
                        postProgress(handler, listener, done, total, done * 1e9f / Math.max(1, now - start));
                    }
                }
            }
            if (listener != null && posted != done) {
                postProgress(handler, listener, done, total, done * 1e9f / Math.max(1, System.nanoTime() - start));
            }
        } finally {
            conn.disconnect();
        }
    }

    private void postProgress(Handler handler, final ProgressUIListener listener, final long numBytes,
                              final long totalBytes, final float speed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                float percent = totalBytes > 0 ? (float) numBytes / totalBytes : 0f;
                listener.onUIProgressChanged(numBytes, totalBytes, percent, speed);
            }
        });
    }
}
