/*
 * Pairs a list of fragments with a list of channels by index. The fragment list sets the page
 * count, and the channel at the same index supplies the tab title.
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belbeza.lovehj.model.entity.Channel;

import java.util.List;

/**
 * 频道页：第 i 个页面对应第 i 个频道，页标题为频道名。
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> mFragments;
    private List<Channel> mChannels;

    public ChannelPagerAdapter(List<? extends Fragment> fragments, List<Channel> channels, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
        mChannels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        // As a state adapter, it destroys off-screen pages and saves their state, so getItem can
        // be asked for the same position again.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments only, so the channel list must be at least as long, or
        // getPageTitle throws IndexOutOfBoundsException.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).title;
    }
}
