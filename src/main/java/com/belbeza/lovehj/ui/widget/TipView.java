/*
 * A tip banner that stays hidden until show sets its text, shows it in place and schedules a hide
 * 2 seconds later. The hide slides the banner up by its own height over 200 ms, then makes it
 * GONE.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.belbeza.lovehj.utils.UIUtils;

/**
 * 列表顶部的提示条：显示一句提示，约 2 秒后自动收起。
 */
public class TipView extends AppCompatTextView {

    private static final String DEFAULT_TIP = "网络不给力，请检查网络设置";
    private static final long SHOW_TIME = 2000;

    private Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            // Height is read when the hide runs, so the slide matches the current layout.
            animate().translationY(-getHeight()).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#3A98D8"));
        setBackgroundColor(Color.parseColor("#D9EBF9"));
        setTextSize(14);
        setPadding(0, UIUtils.dip2px(8), 0, UIUtils.dip2px(8));
        setVisibility(GONE);
    }

    public void show() {
        show(DEFAULT_TIP);
    }

    public void show(String tip) {
        // Cancelling the pending hide and any running slide restarts the timer: a show at 0 ms and
        // another at 1500 ms hides the banner at 3500 ms.
        removeCallbacks(mHideTask);
        animate().cancel();
        setText(tip);
        // Resets the offset left by an earlier slide-up so the banner reappears in place.
        setTranslationY(0);
        setVisibility(VISIBLE);
        postDelayed(mHideTask, SHOW_TIME);
    }
}
