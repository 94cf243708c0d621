/*
 * Callback with a single method, onNext, that takes no arguments and returns nothing.
 */
package com.belbeza.lovehj.protocol;

public interface NextCallback {
    void onNext();
}
