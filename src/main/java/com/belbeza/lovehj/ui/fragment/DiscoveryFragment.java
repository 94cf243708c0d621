/*
 * Builds a tabbed discovery screen whose tabs come from HomePresenter. initData shows a loading
 * state and requests the "discovery_tabs" list. On success it makes one ItemListFragment per
 * channel and wires the pager and tab strip; on failure it shows a retry view that sends the same
 * request. EventBus events change a red-bag counter on the tab strip while the page is visible,
 * and each resume loads a floating ad when the app config allows it.
 */
package com.belbeza.lovehj.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.db.ta.sdk.TMAwView;
import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.model.entity.Channel;
import com.belbeza.lovehj.model.event.UpdateRedbagNumEvent;
import com.belbeza.lovehj.presenter.HomePresenter;
import com.belbeza.lovehj.ui.adapter.ChannelPagerAdapter;
import com.belbeza.lovehj.ui.contract.GetTabContract;
import com.belbeza.lovehj.ui.widget.BounceBackViewPager;
import com.belbeza.lovehj.ui.widget.colortab.TdColorTrackTabLayout;
import com.belbeza.lovehj.utils.UIUtils;
import com.belbeza.lovehj.utils.ad.TuiaAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class DiscoveryFragment extends BaseFragment<HomePresenter> implements GetTabContract {

    @BindView(R.id.tab_channel)
    TdColorTrackTabLayout mTabChannel;
    @BindView(R.id.vp_content)
    BounceBackViewPager mVpContent;
    @BindView(R.id.ad_tuia_view)
    TMAwView mAdTuiaView;

    /**
     * Tab-list type sent to the presenter, both on the first load and on retry.
     */
    private static final  String TAB_TYPE = "discovery_tabs";

    /**
     * Kept in step with mChannels: the fragment at index i shows the channel at index i, and the
     * adapter receives both lists.
     */
    private List<ItemListFragment> mChannelFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();
    private ChannelPagerAdapter mChannelPagerAdapter;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void initData() {
        mStateView.showLoading();
        mPresenter.getHomeTabList(TAB_TYPE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any enable_ad value of zero or less skips the ad, so the TMAwView is left empty.
        if(MyApp.appConf.enable_ad > 0) {
            TuiaAd.instance().loadFloatAd(mAdTuiaView);
        }
    }

    @Override
    public void initListener() {
        // Needed for onChangeRedbagNum to receive UpdateRedbagNumEvent posts.
        registerEventBus(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onGetTabListSuccess(List<Channel> tabList) {
        mStateView.showContent();
        // Entries are appended to the lists, which are not cleared here first.
        for (Channel channel : tabList) {
            ItemListFragment fragment;
            if (TextUtils.equals(channel.channelCode, "pic_news")
                    || TextUtils.equals(channel.channelCode, "news")) {
                fragment = new ItemListFragment();
            } else {
                fragment = new ItemListFragment();
            }
            // Each page fragment tells its channel apart only by this code.
            fragment.setChannelCode(channel.channelCode);
            mChannelFragments.add(fragment);
            mChannels.add(channel);
        }

        mChannelPagerAdapter = new ChannelPagerAdapter(mChannelFragments, mChannels, getChildFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // Raising the limit to the channel count keeps every page alive. With 6 channels, all 6
        // fragments stay created while swiping.
        mVpContent.setOffscreenPageLimit(mChannels.size());

        // The red-bag badge appears only when enable_bounty is above zero.
        if(MyApp.appConf.enable_bounty > 0) {
            mTabChannel.setRedbagVisible();
        }

        mTabChannel.setTabPaddingLeftAndRight(UIUtils.dip2px(10), UIUtils.dip2px(10));
        // Runs after the adapter is set, so the tabs are built from its channels.
        mTabChannel.setupWithViewPager(mVpContent);
    }

    @Override
    public void onGetTabListError(String msg) {
        mStateView.showRetry();
        // Retry sends the same request, and success or failure then runs again.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getHomeTabList(TAB_TYPE);
            }
        });
    }

    @Override
    public void selectChannel(int position) {
        mVpContent.setCurrentItem(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRedbagNum(UpdateRedbagNumEvent event) {
        // Events that arrive while the page is not visible are dropped, not queued.
        if(getUserVisibleHint()) {
            KLog.d(event.changeNum);

            // Only the sign matters: a changeNum of 3 adds one to the badge, and 0 or -2 removes
            // one.
            if(event.changeNum > 0) {
                mTabChannel.incRedbagNum();
            } else {
                mTabChannel.decRedbagNum();
            }
        }
    }
}
