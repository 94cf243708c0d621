/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk): the splash callbacks; onTimeOut would report a
 * load that took too long, which the stand-in never has.
 */
package com.db.ta.sdk;

public interface TMShTmListener extends TmListener {
    void onTimeOut();
}
