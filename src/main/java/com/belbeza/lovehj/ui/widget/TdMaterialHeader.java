/*
 * A pull-to-refresh header built on TdRefreshTipView, with a 60 dp minimum height, a spinner shown
 * only while Refreshing, and a tip text for each pull state.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新的头部：一个小转圈加一行提示文字，随刷新状态切换。
 */
public class TdMaterialHeader extends TdRefreshTipView implements RefreshHeader {

    public TdMaterialHeader(Context context) {
        this(context, null);
    }

    public TdMaterialHeader(Context context, AttributeSet attrs) {
        // The first pair, None, sets the starting text; Refreshing serves both as busyState and as
        // a text key.
        super(context, attrs, 60, RefreshState.Refreshing,
                RefreshState.None, "下拉刷新",
                RefreshState.PullDownToRefresh, "下拉刷新",
                RefreshState.ReleaseToRefresh, "释放立即刷新",
                RefreshState.Refreshing, "正在刷新...",
                RefreshState.RefreshFinish, "刷新完成");
    }
}
