/*
 * A centered row holding a small spinner and a text label, shared by the refresh header and
 * footer. The constructor fills a state-to-text map from alternating varargs. onStateChanged then
 * shows the spinner only in the one busy state and swaps the label when the new state has an
 * entry.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * 刷新头部和加载底部共用：一个小转圈加一行提示文字，随状态切换。
 */
class TdRefreshTipView extends LinearLayout {

    private ProgressBar mProgress;
    private TextView mTvTitle;
    /**
     * The only state in which the spinner is visible.
     */
    private RefreshState mBusyState;
    private Map<RefreshState, String> mTexts = new EnumMap<>(RefreshState.class);

    /** stateTexts: 状态和它的提示文字，成对给出，第一对是初始状态 */
    TdRefreshTipView(Context context, AttributeSet attrs, int heightDp, RefreshState busyState, Object... stateTexts) {
        super(context, attrs);
        mBusyState = busyState;
        // Pairs are read two at a time with casts, so stateTexts must have even length and
        // alternate RefreshState and String; a later pair for the same state overwrites an earlier
        // one.
        for (int i = 0; i < stateTexts.length; i += 2) {
            mTexts.put((RefreshState) stateTexts[i], (String) stateTexts[i + 1]);
        }
        setGravity(Gravity.CENTER);
        setMinimumHeight(UIUtils.dip2px(heightDp));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(UIUtils.dip2px(20), UIUtils.dip2px(20)));
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(14);
        mTvTitle.setTextColor(Color.parseColor("#676767"));
        mTvTitle.setPadding(UIUtils.dip2px(8), 0, 0, 0);
        // Index 1 is the first pair's text, so at least one pair is required.
        mTvTitle.setText((String) stateTexts[1]);
        addView(mTvTitle);
    }

    @NonNull
    public View getView() {
        return this;
    }

    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // With busyState Loading, for example, a move to LoadFinish hides the spinner.
        mProgress.setVisibility(newState == mBusyState ? VISIBLE : GONE);
        // A state with no text keeps the previous label instead of clearing it.
        if (mTexts.containsKey(newState)) {
            mTvTitle.setText(mTexts.get(newState));
        }
    }
}
