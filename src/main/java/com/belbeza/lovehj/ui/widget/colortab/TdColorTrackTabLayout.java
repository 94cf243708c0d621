/*
 * Replaces each tab's view with a TdTabView whose TdColorTrackView text is filled by a progress
 * from 0 to 1, so the selected text color sweeps between neighbouring tabs as a ViewPager scrolls.
 * The constructor reads text size, normal color and selected color from the styled attributes, and
 * addTab builds each custom view from them and sizes its tab to fit. setupWithViewPager uses
 * reflection to take the base class's page listener off the pager and attach a
 * ColorTrackTabLayoutOnPageChangeListener, which passes scroll offsets to tabScrolled and
 * selections to setSelectedView. The first tab also carries a counter badge that only changes
 * after setRedbagVisible has been called.
 */
package com.belbeza.lovehj.ui.widget.colortab;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class TdColorTrackTabLayout extends TabLayout{
    /**
     * Same value the base class returns from getSelectedTabPosition when no tab is selected, and
     * compared against that result below.
     */
    private static final int INVALID_TAB_POS = -1;
    private ColorTrackTabLayoutOnPageChangeListener mPageChangeListener;

    /**
     * Badge flag, 0 or 1, and nothing here resets it; the badge icon is only added to a tab 0
     * created after it is set, and increments and decrements are ignored while it is 0.
     */
    private int mRedbagVisible = 0;
    private ViewPager mViewPager;
    private int mTabTextSize;
    private int mTabTextColor;
    private int mTabSelectedTextColor;
    /**
     * Filled by removeAllTabs and returned by getSelectedTabPosition while the base class reports
     * no selection, so tabs rebuilt after a clear can find the earlier selection.
     */
    private int mLastSelectedTabPosition = INVALID_TAB_POS;

    public TdColorTrackTabLayout(Context context) {
        this(context,null);
    }

    public TdColorTrackTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TdColorTrackTabLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs the three text fields stay 0, meaning a text size of 0 and a fully
        // transparent color.
        if(attrs!=null){
            // The app's Widget_Design_TabLayout style supplies values that neither the attrs nor
            // the theme set.
            TypedArray tabLayout = context.obtainStyledAttributes(attrs,
                    R.styleable.TabLayout, defStyleAttr,
                    com.belbeza.lovehj.R.style.Widget_Design_TabLayout);
            try {
                // The tab text appearance is a style resource, so its textSize and textColor are
                // read through a second TypedArray.
                int textAppearance = tabLayout.getResourceId(R.styleable.TabLayout_tabTextAppearance,
                        com.belbeza.lovehj.R.style.TextAppearance_Design_Tab);
                TypedArray textAppearanceAttrs = context.obtainStyledAttributes(
                        textAppearance,
                        android.support.v7.appcompat.R.styleable.TextAppearance);
                try {
                    mTabTextSize = textAppearanceAttrs.getDimensionPixelSize(
                            android.support.v7.appcompat.R.styleable.TextAppearance_android_textSize, 0);
                    mTabTextColor = textAppearanceAttrs.getColor(
                            android.support.v7.appcompat.R.styleable.TextAppearance_android_textColor,0);
                } finally {
                    // Recycling in finally returns each array even when one of the reads throws.
                    textAppearanceAttrs.recycle();
                }
                // Opaque black when the layout sets no selected text color.
                mTabSelectedTextColor=tabLayout.getColor(R.styleable.TabLayout_tabSelectedTextColor, 0xff000000);
            } finally {
                tabLayout.recycle();
            }
        }
    }

    /**
     * Needs at least one tab added through addTab, because the count lives in tab 0's custom view.
     */
    public int getRedbagNum(){
        TdTabView first = (TdTabView)getTabAt(0).getCustomView();
        return first.getRedbagNum();
    }

    public void setRedbagVisible(){
        mRedbagVisible = 1;
    }

    /**
     * TdTabView caps the stored count at 3, so with a count of 3 this calls setRedbagNum(4), which
     * stores 3 again.
     */
    public void incRedbagNum(){
        if(mRedbagVisible>0){
            TdTabView first = (TdTabView)getTabAt(0).getCustomView();
            first.setRedbagNum(first.getRedbagNum()+1);
        }
    }

    /**
     * A count of 0 stays 0, because setRedbagNum(-1) clamps to 0 and hides the number.
     */
    public void decRedbagNum(){
        if(mRedbagVisible>0){
            TdTabView first = (TdTabView)getTabAt(0).getCustomView();
            first.setRedbagNum(first.getRedbagNum()-1);
        }
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        TdTabView tdTabView = new TdTabView(getContext());
        TdColorTrackView tdTabText = tdTabView.tdTabText;
        // A tab added as selected starts fully in the selected color (1), and any other tab starts
        // in the normal color (0).
        tdTabText.setProgress(setSelected?1:0);
        tdTabText.setText(""+tab.getText());
        tdTabText.setTextSize(mTabTextSize);
        // The tag holds the position given when the tab was added, and later inserts do not change
        // it.
        tdTabText.setTag(position);
        tdTabText.setTextChangeColor(mTabSelectedTextColor);
        tdTabText.setTextOriginColor(mTabTextColor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tdTabText.setLayoutParams(params);
        if(position==0&&mRedbagVisible>0){
            tdTabView.setIconVisible();
        }

        // Set before super.addTab so the tab enters the strip with this view already in place.
        tab.setCustomView(tdTabView);

        super.addTab(tab, position, setSelected);
        int selectedTabPosition = getSelectedTabPosition();
        // Repaints all tabs when this tab is the selected one, or when nothing is selected or
        // remembered and it is the first tab, so exactly one tab shows the selected color.
        if((selectedTabPosition==INVALID_TAB_POS&&position==0)||selectedTabPosition==position){
            setSelectedView(position);
        }
        // Runs after super.addTab, because the strip child for this position only exists from that
        // call on.
        setTabWidth(position,tdTabView);
    }

    private void setTabWidth(int position,TdTabView view){
        // Expects child 0 of this layout to hold one view per tab, in tab order.
        ViewGroup all = (ViewGroup) getChildAt(0);
        ViewGroup tab = (ViewGroup) all.getChildAt(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // An UNSPECIFIED spec lets the custom view report its natural width; content 60px with
        // 12px padding on each side gives a tab width of 84px.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width,height);
        int measuredWidth = view.getMeasuredWidth();
        params.width = measuredWidth+tab.getPaddingLeft()+tab.getPaddingRight();
        tab.setLayoutParams(params);
    }

    /**
     * Writes the base class's private padding fields by reflection; both lookups happen before
     * either write, so if a field is not found neither value is set and the exception is only
     * printed.
     */
    public void setTabPaddingLeftAndRight(int start,int end){
        try {
            Field tabPaddingStartField = TabLayout.class.getDeclaredField("tabPaddingStart");
            Field tabPaddingEndField = TabLayout.class.getDeclaredField("tabPaddingEnd");

            tabPaddingStartField.setAccessible(true);
            tabPaddingEndField.setAccessible(true);

            tabPaddingStartField.set(this,start);
            tabPaddingEndField.set(this,end);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        // The base call runs first because it installs the listener that is read back below.
        super.setupWithViewPager(viewPager, autoRefresh);

        try {
            // The color-tracking listener leaves the earlier pager; null detaches.
            if(mViewPager != null && mPageChangeListener != null){
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            // With a null pager this field becomes null, which makes setCurrentItem do nothing.
            this.mViewPager = viewPager;

            // The base listener is private, so it is read by reflection and swapped only when both
            // it and the pager are non-null.
            Field changeListenerField = TabLayout.class.getDeclaredField("pageChangeListener");
            changeListenerField.setAccessible(true);
            TabLayout.TabLayoutOnPageChangeListener changeListener = (TabLayout.TabLayoutOnPageChangeListener) changeListenerField.get(this);

            if(changeListener != null && viewPager != null){
                //Remove old listener
                viewPager.removeOnPageChangeListener(changeListener);
                //Add new listener
                mPageChangeListener = new ColorTrackTabLayoutOnPageChangeListener(this);
                // Starts the new listener in the idle state so that earlier scroll states are not
                // carried over.
                mPageChangeListener.reset();
                viewPager.addOnPageChangeListener(mPageChangeListener);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void tabScrolled(int position,float positionOffset){
        // An offset of 0 means a page is at rest and nothing is drawn; at position 1 with offset
        // 0.3, tab 1 keeps 0.7 filled from the right and tab 2 gets 0.3 filled from the left.
        if(positionOffset!=0){
            TdColorTrackView left = getColorTrackView(position);
            TdColorTrackView right = getColorTrackView(position + 1);
            left.setDirection(TdColorTrackView.DIRECTION_RIGHT);
            left.setProgress(1 - positionOffset);
            right.setDirection(TdColorTrackView.DIRECTION_LEFT);
            right.setProgress(positionOffset);
        }
    }

    /**
     * A position of tabCount or higher leaves every progress as it is, but the badge is still
     * updated; at least one tab must exist.
     */
    protected void setSelectedView(int position){
        int count = getTabCount();
        if(position<count){
            for(int i=0;i<count;i++){
                TdColorTrackView colorTrackView = getColorTrackView(i);
                colorTrackView.setProgress((i==position)?1:0);
            }
        }
        // The badge number shows only while tab 0 is selected.
        if(position!=0){
            TdTabView first = (TdTabView)getTabAt(0).getCustomView();
            first.setRedbagNumGone();
        }else {
            TdTabView first = (TdTabView)getTabAt(0).getCustomView();
            first.setRedbagNumVisible();
        }
    }

    public TdColorTrackView getColorTrackView(int position){
        // Works only for tabs created by this class's addTab, since it casts the custom view to
        // TdTabView.
        TdTabView tdTabView = (TdTabView) getTabAt(position).getCustomView();
        return tdTabView.tdTabText;
    }

    @Override
    public void removeAllTabs() {
        // Saved before super clears the tabs, because after that the base class reports no
        // selection.
        mLastSelectedTabPosition = getSelectedTabPosition();
        super.removeAllTabs();
    }

    @Override
    public int getSelectedTabPosition() {
        int position = super.getSelectedTabPosition();
        if(position == INVALID_TAB_POS){
            position = mLastSelectedTabPosition;
        }
        return position;
    }

    public void setLastSelectedTabPosition(int position){
        mLastSelectedTabPosition = position;
    }

    /**
     * Only moves the pager; tab colors then follow through the listener's callbacks.
     */
    public void setCurrentItem(int position){
        if(mViewPager!=null){
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * Tracks the current and previous scroll states to decide whether a scroll frame should
     * repaint the tab text.
     */
    public static class ColorTrackTabLayoutOnPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener{

        private int mPreviousScrollState;
        private int mScrollState;
        /**
         * A weak reference, so a listener still held by the pager does not keep the layout alive.
         */
        private final WeakReference<TdColorTrackTabLayout> mTabLayoutRef;

        public ColorTrackTabLayoutOnPageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
            // The cast means any TabLayout other than a TdColorTrackTabLayout throws
            // ClassCastException here.
            mTabLayoutRef = new WeakReference<>((TdColorTrackTabLayout) tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            TdColorTrackTabLayout tabLayout = mTabLayoutRef.get();
            if(tabLayout!=null){
                // Text is repainted while idle or dragging, and while settling only if the drag
                // came just before; a settle with no drag, such as one started by setCurrentItem,
                // leaves colors for onPageSelected to set.
                final boolean updateText = mScrollState != ViewPager.SCROLL_STATE_SETTLING ||
                        mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING;
                if(updateText){
                    tabLayout.tabScrolled(position,positionOffset);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            TdColorTrackTabLayout tabLayout = mTabLayoutRef.get();
            if(tabLayout!=null){
                // Marking the previous state as settling means the remaining frames of this settle
                // are not treated as a drag.
                mPreviousScrollState = ViewPager.SCROLL_STATE_SETTLING;
                tabLayout.setSelectedView(position);
            }
        }

        /**
         * Called before the listener is attached, so the first frames count as starting from rest.
         */
        void reset(){
            mScrollState = ViewPager.SCROLL_STATE_IDLE;
            mPreviousScrollState = ViewPager.SCROLL_STATE_IDLE;
        }
    }
}
