/*
 * Builds, in code, a vertical column centred horizontally with an all-comments link above a "no
 * more" label. Callers toggle the link with hideAllCommentBtn and showAllCommentBtn, and the label
 * always stays visible.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeza.lovehj.utils.UIUtils;

/**
 * 评论列表底部：有评论时显示“查看全部评论”，下面是“没有更多了”。
 */
public class BottomNoDataView extends LinearLayout {

    private TextView mTvAllComment;

    /**
     * This is the only constructor, so the view is made in code; XML inflation needs one that also
     * takes an AttributeSet.
     */
    public BottomNoDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = UIUtils.dip2px(15);
        setPadding(0, padding, 0, padding);

        mTvAllComment = new TextView(context);
        mTvAllComment.setText("查看全部评论");
        mTvAllComment.setTextSize(14);
        mTvAllComment.setTextColor(Color.parseColor("#406599"));
        // The 15 dp value that pads the column also spaces the link from the label below it.
        mTvAllComment.setPadding(0, 0, 0, padding);
        addView(mTvAllComment);

        TextView tvNoData = new TextView(context);
        tvNoData.setText("没有更多了");
        tvNoData.setTextSize(12);
        tvNoData.setTextColor(Color.parseColor("#999999"));
        addView(tvNoData);
    }

    public void hideAllCommentBtn() {
        // GONE also removes the link's space, so the label moves up.
        mTvAllComment.setVisibility(GONE);
    }

    public void showAllCommentBtn() {
        mTvAllComment.setVisibility(VISIBLE);
    }
}
