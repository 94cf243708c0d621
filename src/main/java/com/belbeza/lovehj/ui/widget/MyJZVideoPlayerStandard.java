/*
 * A list video player that, right after the base player builds its views, swaps the thumbnail
 * ImageView for a Fresco SimpleDraweeView in the same slot; it also carries an int list position
 * that callers set and read.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 列表里用的播放器：封面换成 Fresco 的 SimpleDraweeView，并记住自己在列表中的位置。
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

    /**
     * Row index within the list, set by whoever binds the player; it stays 0 until setPosition is
     * called.
     */
    private int mPosition;

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // 用同 id、同布局参数的 SimpleDraweeView 替换原来的封面 ImageView
        ImageView thumb = thumbImageView;
        // The replacement keeps the old view's parent, child index and layout params, so sibling
        // layout rules and drawing order are unchanged.
        ViewGroup parent = (ViewGroup) thumb.getParent();
        int index = parent.indexOfChild(thumb);
        SimpleDraweeView drawee = new SimpleDraweeView(context);
        // Reusing the id keeps findViewById lookups and id-based layout rules pointing at the new
        // view.
        drawee.setId(thumb.getId());
        drawee.setBackgroundColor(Color.BLACK);
        drawee.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // Routing clicks to this player keeps a thumbnail tap handled by the player's own onClick,
        // as before.
        drawee.setOnClickListener(this);
        parent.removeViewAt(index);
        parent.addView(drawee, index, thumb.getLayoutParams());
        // Later base-class code that touches thumbImageView now works on the drawee.
        thumbImageView = drawee;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
