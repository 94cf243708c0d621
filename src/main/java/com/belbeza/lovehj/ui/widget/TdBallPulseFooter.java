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

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.belbeza.lovehj.utils.UIUtils;

/**
 * 上拉加载更多的底部：一个小转圈加一行提示文字，随加载状态切换。
 */
public class TdBallPulseFooter extends LinearLayout implements RefreshFooter {

    private ProgressBar mProgress;
    private TextView mTvTitle;

    public TdBallPulseFooter(Context context) {
        this(context, null);
    }

    public TdBallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight(UIUtils.dip2px(50));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(UIUtils.dip2px(20), UIUtils.dip2px(20)));
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(14);
        mTvTitle.setTextColor(Color.parseColor("#676767"));
        mTvTitle.setPadding(UIUtils.dip2px(8), 0, 0, 0);
        mTvTitle.setText("上拉加载更多");
        addView(mTvTitle);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        mProgress.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTvTitle.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                mTvTitle.setText("释放立即加载");
                break;
            case Loading:
                mTvTitle.setText("正在加载...");
                break;
            case LoadFinish:
                mTvTitle.setText("加载完成");
                break;
            default:
                break;
        }
    }
}
