/*
 * Callback for a two-way outcome, onSuccess or onError, carrying no data.
 */
package com.belbeza.lovehj.protocol;

public interface NetCallback {
    void onSuccess();

    void onError();
}
