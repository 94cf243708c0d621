/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk): TMNaTmView, the native (feed) ad; a View usable in layouts.
 * Loading, callbacks and the placeholder box are those of TmAdView.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class TMNaTmView extends TmAdView {

    public TMNaTmView(Context context) {
        this(context, null);
    }

    public TMNaTmView(Context context, AttributeSet attrs) {
        super(context, attrs, "推啊 · 示例信息流", true);
    }
}
