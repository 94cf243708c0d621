/*
 * A horizontal tab bar whose children must all be TdBottomBarItem. setViewPager, called after the
 * children are added, wires each child's click to the pager and the pager's page changes back to
 * the tabs, keeping mCurrentItem as the selected index. A click on another tab switches pages, and
 * the resulting onPageSelected updates the tabs and fires the listener. A click on the current tab
 * fires the listener directly.
 */
package com.belbeza.lovehj.ui.widget.bottombar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏，子 View 是 TdBottomBarItem；和 ViewPager 双向联动，重复点击当前 tab 也会回调。
 */
public class TdBottomBarLayout extends LinearLayout {

    private ViewPager mViewPager;
    /**
     * Index of the selected tab, written only by updateStatus.
     */
    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public TdBottomBarLayout(Context context) {
        this(context, null);
    }

    public TdBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Only children present at this point get click handlers; tabs added later are not wired.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentItem) {
                        // 重复点击当前 tab，前后位置相同
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(getItem(position), position, position);
                        }
                    } else {
                        // 切页后由 onPageSelected 更新选中状态并回调
                        mViewPager.setCurrentItem(position, false);
                    }
                }
            });
        }
        // Swipes arrive here too, so the listener learns of every page change. Example: on tab 0,
        // a tap on tab 2 gives onItemSelected(item 2, 0, 2).
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Read before updateStatus overwrites mCurrentItem.
                int previousPosition = mCurrentItem;
                updateStatus(position);
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(getItem(position), previousPosition, position);
                }
            }
        });
        // Brings the tab looks in line with the pager's current page without firing the listener.
        updateStatus(mViewPager.getCurrentItem());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private TdBottomBarItem getItem(int position) {
        // Casts the child, so a child of any other type throws ClassCastException.
        return (TdBottomBarItem) getChildAt(position);
    }

    private void updateStatus(int position) {
        mCurrentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            getItem(i).setStatus(i == position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TdBottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
