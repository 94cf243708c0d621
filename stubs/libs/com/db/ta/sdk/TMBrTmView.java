/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk): TMBrTmView, the banner ad; a View usable in layouts.
 * Loading, callbacks and the placeholder box are those of TmAdView.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class TMBrTmView extends TmAdView {

    public TMBrTmView(Context context) {
        this(context, null);
    }

    public TMBrTmView(Context context, AttributeSet attrs) {
        super(context, attrs, "推啊 · 示例横幅", true);
    }
}
