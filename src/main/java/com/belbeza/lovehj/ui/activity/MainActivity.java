/*
 * Hosts the four main tabs as a ViewPager of fragments driven by a bottom bar. initData builds the
 * fragments and the adapter, and calls CommonPresenter.getUserPlaylistMd5 for a logged-in user.
 * initListener relies on that adapter and wires the selection listener. Tapping a tab again posts
 * refresh events over EventBus, and every selection releases playing videos. The activity also
 * handles SelectFragmentEvent to switch page and channel, and posts statistics when it is
 * destroyed.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.event.MyPageRefreshEvent;
import com.belbeza.lovehj.model.event.SelectFragmentEvent;
import com.belbeza.lovehj.model.event.TabRefreshEvent;
import com.belbeza.lovehj.model.event.TaskPageRefreshEvent;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.ui.adapter.BottomTabAdapter;
import com.belbeza.lovehj.ui.fragment.DiscoveryFragment;
import com.belbeza.lovehj.ui.fragment.FavorFragment;
import com.belbeza.lovehj.ui.fragment.HomeFragment;
import com.belbeza.lovehj.ui.fragment.MyFragment;
import com.belbeza.lovehj.ui.widget.bottombar.TdBottomBarItem;
import com.belbeza.lovehj.ui.widget.bottombar.TdBottomBarLayout;
import com.belbeza.lovehj.utils.TdUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_bar)
    TdBottomBarLayout mBottomBarLayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    /**
     * List order fixes the page positions: 0 home, 1 favor, 2 discovery, 3 my page. The selection
     * listener and SelectFragmentEvent both rely on these indices.
     */
    private List<BaseFragment> mFragments  = new ArrayList<>(4);
    private BottomTabAdapter   mTabAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter of its own; shared calls go through CommonPresenter.instance().
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        mFragments.add(new HomeFragment());
        mFragments.add(new FavorFragment());
        mFragments.add(new DiscoveryFragment());
        mFragments.add(new MyFragment());
        mTabAdapter = new BottomTabAdapter(mFragments, getSupportFragmentManager());

        // 提前把收藏页面拉下来
        if (TdUtils.isLogin()) {
            CommonPresenter.instance().getUserPlaylistMd5(MyApp.user.id);
        }
    }

    @Override
    public void initListener() {
        // Registered so that onSelectFragmentEvent receives posted events.
        registerEventBus(this);
        mVpContent.setAdapter(mTabAdapter);
        // The limit equals the page count, 4, so every fragment stays alive when tabs switch
        // instead of being rebuilt.
        mVpContent.setOffscreenPageLimit(mFragments.size());
        mBottomBarLayout.setViewPager(mVpContent);
        mBottomBarLayout.setOnItemSelectedListener(new TdBottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TdBottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // 点击刷新
                if (currentPosition == 0 || currentPosition == 1 || currentPosition == 2) {
                    // 重复点击同一个tab时刷新
                    if (previousPosition == currentPosition) {
                        // Posted only when the same tab is tapped again, e.g. previous 1 and
                        // current 1; switching from 0 to 1 posts nothing.
                        TabRefreshEvent event = new TabRefreshEvent();
                        EventBus.getDefault().post(event);
                    }
                } else if (currentPosition == 3) { // myFragment
                    // Tapping the my page again refreshes both the page and its tasks, using two
                    // separate events.
                    if (previousPosition == currentPosition) {
                        EventBus.getDefault().post(new MyPageRefreshEvent());
                        EventBus.getDefault().post(new TaskPageRefreshEvent());
                    }
                }
                // 退出播放
                JZVideoPlayer.releaseAllVideos();
            }
        });
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and then the statistics are posted through the shared
        // CommonPresenter instance.
        super.onDestroy();
        // 退出主界面时上传广告统计
        CommonPresenter.instance().postStatistics();
    }


    //****************************** EventBus ******************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectFragmentEvent(SelectFragmentEvent event) {
        // pageNum must be an index from 0 to 3, or mFragments.get throws. The pager switches
        // first, and then that fragment selects channelNum.
        mVpContent.setCurrentItem(event.pageNum);
        mFragments.get(event.pageNum).selectChannel(event.channelNum);
    }
}
