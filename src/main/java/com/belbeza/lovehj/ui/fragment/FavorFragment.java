/*
 * Shows a two-page screen: a playlist page and a ranking page in a ViewPager, with a pill-shaped
 * indicator above them. A CommonNavigator draws one clickable title per page. ViewPagerHelper
 * keeps the highlight in step with swipes, and clicking a title moves the pager. loadData shows a
 * floating ad when the app config enables ads.
 */
package com.belbeza.lovehj.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.db.ta.sdk.TMAwView;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.presenter.HomePresenter;
import com.belbeza.lovehj.utils.UIUtils;
import com.belbeza.lovehj.utils.ad.TuiaAd;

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

public class FavorFragment extends BaseFragment<HomePresenter> {

    @BindView(R.id.magic_indicator_type)
    MagicIndicator mTypeIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ad_tuia_view)
    TMAwView mAdTuiaView;

    private FragmentStatePagerAdapter mPagerAdapter;
    /**
     * Index i here must match the title at index i in pageTitleList. Adding a fragment without a
     * title makes getTitleView read past the end of the title list.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected HomePresenter createPresenter() {
        // No view is passed to this presenter, so it has nothing to call back on this fragment.
        return new HomePresenter(null);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_favor;
    }

    @Override
    protected void loadData() {
        //推啊运营位
        if(MyApp.appConf.enable_ad > 0) {
            TuiaAd.instance().loadFloatAd(mAdTuiaView);
        }
    }

    @Override
    public void initView(View rootView) {
        mFragments.add(new MyPlaylistFragment());
        mFragments.add(new HjRankFragment());

        final List<String> pageTitleList = new ArrayList<>();
        pageTitleList.add("我的播单");
        pageTitleList.add("排行榜");

        // Each position returns the one instance held in mFragments, not a fresh fragment.
        mPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // With two titles the limit is 2, so both pages stay alive when switching.
        mViewPager.setOffscreenPageLimit(pageTitleList.size());

        mTypeIndicator.setBackgroundResource(R.drawable.stroke_grey_circle_big_corner);
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the same list as the pager adapter, so titles and pages match in count.
                return mFragments == null ? 0 : mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int idx) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(pageTitleList.get(idx));
                titleView.setTextColor(Color.parseColor("#676767"));
                // The text is grey, and the part covered by the moving indicator is drawn in
                // white, so the selected title reads white on the pill.
                titleView.setClipColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(idx);
                    }
                });
                titleView.setPadding(UIUtils.dip2px(20), UIUtils.dip2px(0),
                        UIUtils.dip2px(20), UIUtils.dip2px(0));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill fills the strip inside a 1 dp border. 35 − 2×1 = 33 dp tall, with a
                // radius of 16.5 dp, half the height, so both ends are fully round.
                float navigatorHeight = UIUtils.dip2px(35);
                float borderWidth = UIUtils.dip2px(1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                // Lifting the pill by the border width leaves a 1 dp gap at top and bottom. This
                // assumes the strip is 35 dp tall; if the layout height changes, these numbers
                // must change with it.
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#ffff7aa0"));
                return indicator;
            }
        });
        mTypeIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the pill slides
        // with swipes as well as with title clicks.
        ViewPagerHelper.bind(mTypeIndicator, mViewPager);
    }

    @Override
    public void initListener() {

    }
}
