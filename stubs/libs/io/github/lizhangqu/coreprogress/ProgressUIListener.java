/*
 * Replacement for coreprogress: ProgressUIListener, the progress callbacks of a transfer. The
 * transfer (com.ansen.http.net.HTTPCaller) calls them on the main thread.
 */
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {

    /** Once before the first byte; totalBytes is -1 when the server sends no length. */
    public abstract void onUIProgressStart(long totalBytes);

    /** percent is 0..1, speed is in bytes per second. */
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    /** Once after the last byte has been written. */
    public abstract void onUIProgressFinish();
}
