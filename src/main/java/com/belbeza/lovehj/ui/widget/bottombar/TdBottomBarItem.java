/*
 * One bottom-navigation tab. The constructor reads two icons, a label and two text colors from XML
 * attributes, adds a 24 dp icon above the label, and starts unselected. setStatus then swaps the
 * icon and text color between the two sets.
 */
package com.belbeza.lovehj.ui.widget.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeza.lovehj.R;
import com.belbeza.lovehj.utils.UIUtils;

/**
 * 底部导航的一个 tab：上面图标、下面文字，选中和未选中各有一套图标和文字颜色（在 XML 里设置）。
 */
public class TdBottomBarItem extends LinearLayout {

    private ImageView mIvIcon;
    private TextView mTvText;
    private Drawable mIconNormal;
    private Drawable mIconSelected;
    private int mTextColorNormal;
    private int mTextColorSelected;

    public TdBottomBarItem(Context context) {
        this(context, null);
    }

    public TdBottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Attributes come only from XML; when built from code with null attrs, the icons are null
        // and the colors take the defaults below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TdBottomBarItem);
        mIconNormal = ta.getDrawable(R.styleable.TdBottomBarItem_tdIconNormal);
        mIconSelected = ta.getDrawable(R.styleable.TdBottomBarItem_tdIconSelected);
        String text = ta.getString(R.styleable.TdBottomBarItem_tdItemText);
        mTextColorNormal = ta.getColor(R.styleable.TdBottomBarItem_tdTextColorNormal, Color.parseColor("#676767"));
        mTextColorSelected = ta.getColor(R.styleable.TdBottomBarItem_tdTextColorSelected, Color.parseColor("#FF7AA0"));
        // The TypedArray must be recycled after the last read and never used again.
        ta.recycle();

        mIvIcon = new ImageView(context);
        addView(mIvIcon, new LayoutParams(UIUtils.dip2px(24), UIUtils.dip2px(24)));
        mTvText = new TextView(context);
        mTvText.setText(text);
        // The size is given in pixels converted from dp, so the label does not grow with the
        // user's font scale.
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.dip2px(12));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = UIUtils.dip2px(2);
        addView(mTvText, params);
        // Starts in the unselected look; the layout marks the current tab later.
        setStatus(false);
    }

    /**
     * 切换选中/未选中的图标和文字颜色
     */
    public void setStatus(boolean selected) {
        // A missing icon attribute leaves a null drawable here, which clears the image.
        mIvIcon.setImageDrawable(selected ? mIconSelected : mIconNormal);
        mTvText.setTextColor(selected ? mTextColorSelected : mTextColorNormal);
    }
}
