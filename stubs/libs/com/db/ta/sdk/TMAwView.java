/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk): TMAwView, the floating ad; a View usable in layouts.
 * Loading, callbacks and the placeholder box are those of TmAdView.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class TMAwView extends TmAdView {

    public TMAwView(Context context) {
        this(context, null);
    }

    public TMAwView(Context context, AttributeSet attrs) {
        super(context, attrs, "推啊 · 示例悬浮", true);
    }
}
