/*
 * Adds a rubber-band shift at the ends of a ViewPager. While the finger drags past the first or
 * last page, it translates the whole pager, then animates it back on release. mLastX and mOffset
 * carry the drag state between touch events, and every event still goes to the normal ViewPager
 * handling afterwards.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 在第一页右拉、最后一页左拉时跟手偏移一小段，松手后弹回。
 */
public class BounceBackViewPager extends ViewPager {

    /** 越界拖动只跟手的比例 */
    private static final float DRAG_RATIO = 0.3f;

    /**
     * Raw screen X of the previous event; setTranslationX moves the view, which would shift
     * view-local X under the finger.
     */
    private float mLastX;
    /**
     * Current translation in pixels, positive when the pager is pulled right.
     */
    private float mOffset;

    public BounceBackViewPager(Context context) {
        this(context, null);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the edge glow, so the shift is the only end-of-pages feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mLastX;
                mLastX = ev.getRawX();
                // 已经偏移时先往回收；到了两端再往外拉时才偏移
                if (mOffset != 0 || (dx > 0 && !canScrollHorizontally(-1)) || (dx < 0 && !canScrollHorizontally(1))) {
                    float offset = mOffset + dx * DRAG_RATIO;
                    // Example: with mOffset 30 and dx -200, offset becomes 30 - 60 = -30; the sign
                    // flipped, so it stops at 0 instead of crossing to the other side.
                    if (mOffset != 0 && offset * mOffset < 0) {
                        offset = 0;
                    }
                    // Example: a width of 1080 px caps the shift at 270 px either way, and a 100
                    // px pull adds 30 px.
                    float max = getWidth() / 4f;
                    mOffset = Math.max(-max, Math.min(max, offset));
                    setTranslationX(mOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset != 0) {
                    mOffset = 0;
                    // mOffset is reset right away so a new drag starts from rest, while the view
                    // animates back to 0 over 250 ms.
                    animate().translationX(0).setDuration(250);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
