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

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.belbeza.lovehj.utils.UIUtils;

/**
 * 下拉刷新的头部：一个小转圈加一行提示文字，随刷新状态切换。
 */
public class TdMaterialHeader extends LinearLayout implements RefreshHeader {

    private ProgressBar mProgress;
    private TextView mTvTitle;

    public TdMaterialHeader(Context context) {
        this(context, null);
    }

    public TdMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight(UIUtils.dip2px(60));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(UIUtils.dip2px(20), UIUtils.dip2px(20)));
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(14);
        mTvTitle.setTextColor(Color.parseColor("#676767"));
        mTvTitle.setPadding(UIUtils.dip2px(8), 0, 0, 0);
        mTvTitle.setText("下拉刷新");
        addView(mTvTitle);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        mProgress.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTvTitle.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                mTvTitle.setText("释放立即刷新");
                break;
            case Refreshing:
                mTvTitle.setText("正在刷新...");
                break;
            case RefreshFinish:
                mTvTitle.setText("刷新完成");
                break;
            default:
                break;
        }
    }
}
