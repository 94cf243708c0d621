/*
 * Draws a seven-day sign-in row: one circle per day holding its reward, a day label below each
 * circle, and lines between the circles, drawn in the signed colour up to mPosition. Callers set
 * the signed-day count with setPosition and the rewards with setReward. signAction advances one
 * day and keeps the previous count so rollBack can restore it. Every change calls invalidate, and
 * onDraw derives all geometry from the width, the padding and the screen density.
 */
package com.belbeza.library.ui.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 7 天签到进度：每天一个圆圈，圈内是当天奖励 "+N"，圈下是 "第N天"，已签的实心，圆圈之间连线。
 */
public class StepView extends View {

    private static final int STEP_COUNT = 7;
    private static final int COLOR_SIGNED = Color.parseColor("#FB5932");
    private static final int COLOR_UNSIGNED = Color.parseColor("#DDDDDD");
    private static final int COLOR_TEXT = Color.parseColor("#999999");

    public boolean canSign;

    private int mPosition;      // 已签到天数
    private int mLastPosition;  // signAction 之前的天数，rollBack 用
    private List<Integer> mRewards = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(2 * mDensity);
    }

    public void setPosition(int signedDays) {
        // Counts above STEP_COUNT are clamped, so 9 becomes 7. mLastPosition is reset too, so a
        // later rollBack cannot drop below the newly set count.
        mPosition = Math.min(signedDays, STEP_COUNT);
        mLastPosition = mPosition;
        invalidate();
    }

    public void setReward(List<Integer> rewards) {
        // A null list keeps the previous rewards. The given list is kept by reference, so later
        // changes to it appear on the next draw.
        if (rewards != null) mRewards = rewards;
        invalidate();
    }

    /** 即将签到的那一天的奖励 */
    public int getCurrentReward() {
        // Days 0 to mPosition-1 are signed, so mPosition is also the index of the next day. Past
        // the end of the rewards list, for example after all 7 days, this returns 0.
        return mPosition < mRewards.size() ? mRewards.get(mPosition) : 0;
    }

    public void signAction() {
        // Saving before the increment lets rollBack undo exactly one step. A second signAction
        // overwrites the saved value, so only the latest step can be undone.
        mLastPosition = mPosition;
        // At 7 the count stays 7, while mLastPosition is still set to 7.
        if (mPosition < STEP_COUNT) mPosition++;
        invalidate();
    }

    /** 签到提交失败时撤销上一次 signAction */
    public void rollBack() {
        mPosition = mLastPosition;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at 50dp plus vertical padding; the width takes whatever the parent
        // offers.
        int height = getPaddingTop() + getPaddingBottom() + (int) (50 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 14 * mDensity;
        float left = getPaddingLeft() + r;
        // r is a 14dp radius and left is the first circle's centre. The 6 gaps between the 7
        // centres share the width that remains after padding and one radius at each end. For
        // example, at density 2 with width 720 and no padding: r=28, left=28,
        // gap=(720-28-28)/6≈110.7.
        float gap = (getWidth() - getPaddingRight() - r - left) / (STEP_COUNT - 1);
        float cy = getPaddingTop() + r;

        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < STEP_COUNT - 1; i++) {
            mPaint.setColor(i + 1 < mPosition ? COLOR_SIGNED : COLOR_UNSIGNED);
            // Each end is moved in by one radius, so the line meets the circle edges rather than
            // the centres.
            canvas.drawLine(left + i * gap + r, cy, left + (i + 1) * gap - r, cy, mPaint);
        }

        for (int i = 0; i < STEP_COUNT; i++) {
            float cx = left + i * gap;
            boolean signed = i < mPosition;
            mPaint.setStyle(signed ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            mPaint.setColor(signed ? COLOR_SIGNED : COLOR_UNSIGNED);
            canvas.drawCircle(cx, cy, r, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            if (i < mRewards.size()) {
                mPaint.setTextSize(11 * mDensity);
                mPaint.setColor(signed ? Color.WHITE : COLOR_SIGNED);
                // Subtracting half of ascent plus descent moves the baseline so the text's
                // vertical middle sits on cy.
                canvas.drawText("+" + mRewards.get(i), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            }
            mPaint.setTextSize(12 * mDensity);
            mPaint.setColor(signed ? COLOR_SIGNED : COLOR_TEXT);
            // ascent is negative, so subtracting it puts the label's top 6dp below the bottom of
            // the circle.
            canvas.drawText("第" + (i + 1) + "天", cx, cy + r + 6 * mDensity - mPaint.ascent(), mPaint);
        }
    }
}
