/*
 * A load-more footer built on TdRefreshTipView, with a 50 dp minimum height, a spinner shown only
 * in the Loading state, and one tip text per load state.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 上拉加载更多的底部：一个小转圈加一行提示文字，随加载状态切换。
 */
public class TdBallPulseFooter extends TdRefreshTipView implements RefreshFooter {

    public TdBallPulseFooter(Context context) {
        this(context, null);
    }

    public TdBallPulseFooter(Context context, AttributeSet attrs) {
        // None comes first, so its text is the footer's initial title; states not listed keep
        // whatever text was last set.
        super(context, attrs, 50, RefreshState.Loading,
                RefreshState.None, "上拉加载更多",
                RefreshState.PullUpToLoad, "上拉加载更多",
                RefreshState.ReleaseToLoad, "释放立即加载",
                RefreshState.Loading, "正在加载...",
                RefreshState.LoadFinish, "加载完成");
    }
}
