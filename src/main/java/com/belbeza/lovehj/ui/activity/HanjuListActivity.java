/*
 * Shows three fixed category tabs, 韩剧, 电影 and 综艺, in a ViewPager with a MagicIndicator tab strip
 * above it. Each tab is a HanjuListFragment whose mTypeStr names its category. initView builds the
 * fragments and the titles in the same order and hands them to ChannelPagerAdapter. It then
 * configures a CommonNavigator with clip-style titles and a pill-shaped line indicator, binds the
 * indicator to the pager, and opens the page named by the "type_name" intent extra. Tab index,
 * fragment order and title order are each set up separately, so they must stay aligned.
 */
package com.belbeza.lovehj.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.Channel;
import com.belbeza.lovehj.presenter.HanjuListPresenter;
import com.belbeza.lovehj.ui.adapter.ChannelPagerAdapter;
import com.belbeza.lovehj.ui.fragment.HanjuListFragment;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class HanjuListActivity extends BaseActivity<HanjuListPresenter> {

    @BindView(R.id.magic_indicator_type)
    MagicIndicator mTypeIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<HanjuListFragment> mHjFragmentList = new ArrayList<>();

    @Override
    protected HanjuListPresenter createPresenter() {
        return new HanjuListPresenter(null);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_hanju_list;
    }

    @Override
    public void initView() {
        String typeStr = getIntent().getStringExtra("type_name");

        // These are the titles for the pager adapter, and their order must match the fragments
        // added below.
        final List<Channel> channels = new ArrayList<>();
        channels.add(new Channel("韩剧", "", 0));
        channels.add(new Channel("电影", "", 0));
        channels.add(new Channel("综艺", "", 0));

        HanjuListFragment hanjuListFragment;
        hanjuListFragment = new HanjuListFragment();
        // The category is set right after construction, before the adapter receives the fragment.
        hanjuListFragment.mTypeStr = "韩剧";
        mHjFragmentList.add(hanjuListFragment);
        hanjuListFragment = new HanjuListFragment();
        hanjuListFragment.mTypeStr = "电影";
        mHjFragmentList.add(hanjuListFragment);
        hanjuListFragment = new HanjuListFragment();
        hanjuListFragment.mTypeStr = "综艺";
        mHjFragmentList.add(hanjuListFragment);

        ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter(mHjFragmentList, channels, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the largest distance between pages (2), so all three fragments stay
        // retained from any position.
        mViewPager.setOffscreenPageLimit(channels.size());

        mTypeIndicator.setBackgroundResource(R.drawable.stroke_grey_circle_big_corner);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the fragment list, which holds 3 fragments here.
                return mHjFragmentList == null ? 0 : mHjFragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // Index 0, and any index other than 1 or 2, falls back to 韩剧. This mapping repeats
                // the channel order above and must change with it.
                String str = "韩剧";
                if (index == 1) {
                    str = "电影";
                } else if (index == 2) {
                    str = "综艺";
                }
                clipPagerTitleView.setText(str);
                clipPagerTitleView.setTextColor(Color.parseColor("#676767"));
                // ClipPagerTitleView draws the part of the text covered by the indicator in the
                // clip colour. The selected title therefore reads white on the indicator and grey
                // elsewhere.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The final index lets each click handler select its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                clipPagerTitleView.setPadding(UIUtils.dip2px(20), UIUtils.dip2px(0), UIUtils.dip2px(20), UIUtils.dip2px(0));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float titleHeight = UIUtils.dip2px(35);
                float borderLineWidth = UIUtils.dip2px(1);
                // The line fills the strip's height minus one border width above and one below.
                // For example, if dip2px returns 105 for 35 and 3 for 1, the line is 105 − 6 = 99
                // px tall with radius 49.5, a full pill. It is offset 3 px from the bottom so it
                // sits inside the border.
                float lineHeight = titleHeight - 2 * borderLineWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderLineWidth);
                indicator.setColors(Color.parseColor("#ffff7aa0"));
                return indicator;
            }
        });

        mTypeIndicator.setNavigator(commonNavigator);
        // Binding before the initial setCurrentItem lets the indicator receive that selection
        // through the pager's page-change events.
        ViewPagerHelper.bind(mTypeIndicator, mViewPager);
        if (TextUtils.equals(typeStr, "韩剧")) {
            mViewPager.setCurrentItem(0);
        } else if (TextUtils.equals(typeStr, "电影")) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(2);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }
}
