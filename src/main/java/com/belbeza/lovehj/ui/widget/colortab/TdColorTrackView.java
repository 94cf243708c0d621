/*
 * A single-line text view whose color fills in with a progress value. onMeasure sizes it to the
 * text plus padding. onDraw centers the text and draws it twice, each pass clipped to its span: a
 * share of the text width equal to mProgress, taken from the left or right edge per mDirection,
 * shows the change color, and the rest shows the origin color. Setters that change the text or its
 * size request a new layout; those that change only color, progress or direction just redraw.
 */
package com.belbeza.lovehj.ui.widget.colortab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belbeza.lovehj.utils.UIUtils;

/**
 * 颜色跟随滑动进度变化的 tab 文字：同一段文字画两遍，按进度裁剪，
 * 变色部分用 changeColor，其余用 originColor。
 */
public class TdColorTrackView extends View {

    /** 变色部分从左边开始 */
    public static final int DIRECTION_LEFT = 0;
    /** 变色部分从右边开始 */
    public static final int DIRECTION_RIGHT = 1;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mTextOriginColor = Color.parseColor("#676767");
    private int mTextChangeColor = Color.parseColor("#FF7AA0");
    /**
     * Fraction of the text width drawn in the change color: 0 leaves all of it in the origin
     * color, 1 turns all of it to the change color; the value is not clamped.
     */
    private float mProgress;
    private int mDirection = DIRECTION_LEFT;

    public TdColorTrackView(Context context) {
        this(context, null);
    }

    public TdColorTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(UIUtils.dip2px(15));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // resolveSize keeps this wish within the parent's limits; an exact spec, for example,
        // wins.
        int width = (int) Math.ceil(mPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = mPaint.measureText(mText);
        // Centers on the whole width; padding only affects measuring.
        float startX = (getWidth() - textWidth) / 2;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative, so this centers the glyph box vertically: height 60, ascent -14 and
        // descent 4 give baseline 35, with the text spanning 21 to 39.
        float baseline = (getHeight() - fm.descent - fm.ascent) / 2;
        // A text width of 100 and progress 0.3 give 30 px: DIRECTION_LEFT colors x from startX to
        // startX+30, and DIRECTION_RIGHT colors the last 30.
        float changeWidth = textWidth * mProgress;
        // Any value other than DIRECTION_LEFT takes the right-side branch.
        if (mDirection == DIRECTION_LEFT) {
            drawText(canvas, mTextChangeColor, startX, startX + changeWidth, startX, baseline);
            drawText(canvas, mTextOriginColor, startX + changeWidth, startX + textWidth, startX, baseline);
        } else {
            drawText(canvas, mTextOriginColor, startX, startX + textWidth - changeWidth, startX, baseline);
            drawText(canvas, mTextChangeColor, startX + textWidth - changeWidth, startX + textWidth, startX, baseline);
        }
    }

    /**
     * 只在 [left, right) 这一段里用 color 画文字
     */
    private void drawText(Canvas canvas, int color, float left, float right, float x, float baseline) {
        // save and restore keep this pass's clip from limiting the next pass.
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        mPaint.setColor(color);
        // Both passes draw from the same x and baseline, so the glyphs line up exactly at the
        // color boundary.
        canvas.drawText(mText, x, baseline, mPaint);
        canvas.restore();
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        // Width depends on the text, so a new measure is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * @param textSize 像素值
     */
    public void setTextSize(int textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextChangeColor(int textChangeColor) {
        mTextChangeColor = textChangeColor;
        invalidate();
    }

    public void setTextOriginColor(int textOriginColor) {
        mTextOriginColor = textOriginColor;
        invalidate();
    }

    public void setDirection(int direction) {
        mDirection = direction;
        invalidate();
    }
}
