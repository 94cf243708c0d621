/*
 * Serves a fixed list of page fragments to a ViewPager by index, with the page count equal to the
 * list size.
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belbeza.lovehj.base.BaseFragment;

import java.util.List;

/**
 * 首页底部 4 个 tab 对应的页面。
 */
public class BottomTabAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so later changes to the caller's list change what the pager sees.
     */
    private List<BaseFragment> mFragments;

    public BottomTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
        // position yet; otherwise it reuses the existing one.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
