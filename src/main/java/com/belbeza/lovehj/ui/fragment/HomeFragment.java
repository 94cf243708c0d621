/*
 * Builds the home screen as one RecyclerView in which a VirtualLayoutManager and a DelegateAdapter
 * stack many section adapters, and the order of the addAdapter calls in initView is the order on
 * screen. initView creates every section with empty data. initData then asks HomePresenter for
 * each section's content. The presenter answers through the on...Success and on...Error callbacks,
 * which push each list into the adapter field of its section and switch the StateView to content
 * or retry. loadData separately fetches a hot search word that fills the search field, and
 * clicking that field opens the search screen with its current text.
 */
package com.belbeza.lovehj.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.db.ta.sdk.TMAwView;
import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.model.entity.Channel;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.model.event.SelectFragmentEvent;
import com.belbeza.lovehj.presenter.HomePresenter;
import com.belbeza.lovehj.ui.activity.HanjuListActivity;
import com.belbeza.lovehj.ui.activity.SearchActivity;
import com.belbeza.lovehj.ui.adapter.home.BannerLayoutAdapter;
import com.belbeza.lovehj.ui.adapter.home.BlockTitleAdapter;
import com.belbeza.lovehj.ui.adapter.home.DividerAdapter;
import com.belbeza.lovehj.ui.adapter.home.GridLayoutAdapter;
import com.belbeza.lovehj.ui.adapter.home.HanjuItemAdapter;
import com.belbeza.lovehj.ui.adapter.home.NewsGridAdapter;
import com.belbeza.lovehj.ui.adapter.home.NewsPicGridAdapter;
import com.belbeza.lovehj.ui.adapter.home.NewsRollingAdapter;
import com.belbeza.lovehj.ui.adapter.home.VideoItemAdapter;
import com.belbeza.lovehj.ui.adapter.other.AdAdapter;
import com.belbeza.lovehj.ui.contract.GetTabContract;
import com.belbeza.lovehj.ui.widget.JZExoPlayer;
import com.belbeza.lovehj.utils.UIUtils;
import com.belbeza.lovehj.utils.ad.TuiaAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment<HomePresenter> implements GetTabContract {
    private static final String TAB_TYPE = "news_tabs";

    @BindView(R.id.search)
    EditText mSearchEdit;
    @BindView(R.id.ad_tuia_view)
    TMAwView mAdTuiaView;
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;

    //VLayout
    private VirtualLayoutManager mLayoutManager;
    /**
     * Holds the sub-adapters in the order they are added; an item's global position is its index
     * within its sub-adapter plus the item counts of every sub-adapter added before it.
     */
    private DelegateAdapter mAdapters;
    //适配器
    private BannerLayoutAdapter mBannerAdapter;
    private NewsRollingAdapter mNewsRollingAdapter;
    /**
     * These three fields are instances of the same class and differ only in which type code from
     * onGetHjTvListSuccess (0, 1 or anything else) fills them.
     */
    private HanjuItemAdapter mHanjuAdapter;
    private HanjuItemAdapter mMovieAdapter;
    private HanjuItemAdapter mVarietyAdapter;
    private NewsGridAdapter mNewsAdapter;
    private NewsPicGridAdapter mNewsPicAdapter;
    private VideoItemAdapter mVideoAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void loadData() {
        // Only the hot search word is requested here; every list section is requested in initData.
        mPresenter.getHotSearchWord(this);
    }

    @Override
    public void initView(View view) {
        //VLayout
        mLayoutManager = new VirtualLayoutManager(getContext());
        mRvHome.setLayoutManager(mLayoutManager);

        //加入适配器
        mAdapters = new DelegateAdapter(mLayoutManager, false);

        SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
        mBannerAdapter = new BannerLayoutAdapter(getContext(), bannerHelper);
        mAdapters.addAdapter(mBannerAdapter);
        // Three columns for three fixed tiles give a single row; auto-expand stretches the tiles
        // across the row if fewer are present.
        GridLayoutHelper gridViewHelper = new GridLayoutHelper(3);
        gridViewHelper.setAutoExpand(true);//是否自动填充空白区域
        gridViewHelper.setMarginTop(UIUtils.dip2px(15));
        List<GridLayoutAdapter.GridItem> items = new ArrayList<>();
        items.add(new GridLayoutAdapter.GridItem(R.mipmap.src_images_tv_play, "韩剧"));
        items.add(new GridLayoutAdapter.GridItem(R.mipmap.src_images_movieicon, "电影"));
        items.add(new GridLayoutAdapter.GridItem(R.mipmap.src_images_variety, "综艺"));
        // This adapter is not kept in a field because its items are fixed here and never updated.
        mAdapters.addAdapter(new GridLayoutAdapter(getContext(), items, gridViewHelper));
        //滚动新闻
        SingleLayoutHelper rollingHelper = new SingleLayoutHelper();
        mNewsRollingAdapter = new NewsRollingAdapter(getContext(), rollingHelper);
        mAdapters.addAdapter(mNewsRollingAdapter);
        //区块标题
        SingleLayoutHelper firstHelper = new SingleLayoutHelper();
        firstHelper.setMarginTop(UIUtils.dip2px(15));
        // Opens the list screen with the same type name as the first grid tile; the movie and
        // variety titles below do the same with their own names.
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), firstHelper, "热播韩剧", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("跳转到韩剧列表");
                Intent intent = new Intent(getContext(), HanjuListActivity.class);
                intent.putExtra("type_name", "韩剧");
                getContext().startActivity(intent);
            }
        }));
        //韩剧列表
        GridLayoutHelper hanjuHelper = new GridLayoutHelper(3);
        hanjuHelper.setMarginTop(UIUtils.dip2px(10));
        hanjuHelper.setMarginLeft(UIUtils.dip2px(8));
        hanjuHelper.setMarginRight(UIUtils.dip2px(8));
        hanjuHelper.setVGap(UIUtils.dip2px(5));
        hanjuHelper.setHGap(UIUtils.dip2px(6));
        // Starts with no data; mHanjuAdapter is filled later by onGetHjTvListSuccess with type 0.
        mHanjuAdapter = new HanjuItemAdapter(getContext(), hanjuHelper, null);
        mAdapters.addAdapter(mHanjuAdapter);
        //分隔条
        SingleLayoutHelper space1 = new SingleLayoutHelper();
        space1.setMarginTop(UIUtils.dip2px(15));
        // The last argument is the divider height in pixels, converted from 8 dp like every other
        // size in this method.
        mAdapters.addAdapter(new DividerAdapter(getContext(), space1, UIUtils.dip2px(8)));
        //塞入热门电影标题
        SingleLayoutHelper secondHelper = new SingleLayoutHelper();
        secondHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), secondHelper, "热门电影", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("跳转到电影列表");
                Intent intent = new Intent(getContext(), HanjuListActivity.class);
                intent.putExtra("type_name", "电影");
                getContext().startActivity(intent);
            }
        }));
        //热门电影列表
        GridLayoutHelper movieHelper = new GridLayoutHelper(3);
        movieHelper.setMarginTop(UIUtils.dip2px(10));
        movieHelper.setMarginLeft(UIUtils.dip2px(8));
        movieHelper.setMarginRight(UIUtils.dip2px(8));
        movieHelper.setVGap(UIUtils.dip2px(5));
        movieHelper.setHGap(UIUtils.dip2px(6));
        mMovieAdapter = new HanjuItemAdapter(getContext(), movieHelper, null);
        mAdapters.addAdapter(mMovieAdapter);
        //分隔条
        SingleLayoutHelper space2 = new SingleLayoutHelper();
        space2.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new DividerAdapter(getContext(), space2, UIUtils.dip2px(8)));
        //塞入精彩综艺标题
        SingleLayoutHelper thirdHelper = new SingleLayoutHelper();
        thirdHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), thirdHelper, "精彩综艺", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("跳转到综艺列表");
                Intent intent = new Intent(getContext(), HanjuListActivity.class);
                intent.putExtra("type_name", "综艺");
                getContext().startActivity(intent);
            }
        }));
        //热门综艺列表
        GridLayoutHelper varietyHelper = new GridLayoutHelper(3);
        varietyHelper.setMarginTop(UIUtils.dip2px(10));
        varietyHelper.setMarginLeft(UIUtils.dip2px(8));
        varietyHelper.setMarginRight(UIUtils.dip2px(8));
        varietyHelper.setVGap(UIUtils.dip2px(5));
        varietyHelper.setHGap(UIUtils.dip2px(6));
        mVarietyAdapter = new HanjuItemAdapter(getContext(), varietyHelper, null);
        mAdapters.addAdapter(mVarietyAdapter);
        //分隔条
        SingleLayoutHelper space3 = new SingleLayoutHelper();
        space3.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new DividerAdapter(getContext(), space3, UIUtils.dip2px(8)));
        //塞入娱乐资讯标题
        SingleLayoutHelper fourthHelper = new SingleLayoutHelper();
        fourthHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), fourthHelper, "娱乐资讯", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("跳转到娱乐资讯");
                //EventBus发送事件
                EventBus.getDefault().post(new SelectFragmentEvent(2, 1));
            }
        }));
        //娱乐资讯列表
        GridLayoutHelper newsHelper = new GridLayoutHelper(1);
        newsHelper.setMarginTop(UIUtils.dip2px(10));
        newsHelper.setMarginLeft(UIUtils.dip2px(8));
        newsHelper.setMarginRight(UIUtils.dip2px(8));
        mNewsAdapter = new NewsGridAdapter(getContext(), newsHelper);
        mAdapters.addAdapter(mNewsAdapter);
        //分隔条
        SingleLayoutHelper space4 = new SingleLayoutHelper();
        space4.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new DividerAdapter(getContext(), space4, UIUtils.dip2px(8)));
        //塞入明星图片标题
        SingleLayoutHelper fifthHelper = new SingleLayoutHelper();
        fifthHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), fifthHelper, "明星图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("跳转到明星图片");
                //EventBus发送事件
                EventBus.getDefault().post(new SelectFragmentEvent(2, 0));
            }
        }));
        //明星图片列表
        GridLayoutHelper newsPicHelper = new GridLayoutHelper(1);
        newsPicHelper.setMarginTop(UIUtils.dip2px(10));
        newsPicHelper.setMarginLeft(UIUtils.dip2px(8));
        newsPicHelper.setMarginRight(UIUtils.dip2px(8));
        mNewsPicAdapter = new NewsPicGridAdapter(getContext(), newsPicHelper);
        mAdapters.addAdapter(mNewsPicAdapter);
        //分隔条
        SingleLayoutHelper space5 = new SingleLayoutHelper();
        space5.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new DividerAdapter(getContext(), space5, UIUtils.dip2px(8)));
        //塞入萌宠视频标题
        SingleLayoutHelper sixthHelper = new SingleLayoutHelper();
        sixthHelper.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new BlockTitleAdapter(getContext(), sixthHelper, "萌宠视频", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("跳转到小视频");
                //EventBus发送事件
                EventBus.getDefault().post(new SelectFragmentEvent(2, 2));
            }
        }));
        //小视频列表
        GridLayoutHelper videoListHelper = new GridLayoutHelper(2);
        videoListHelper.setMarginTop(UIUtils.dip2px(10));
        videoListHelper.setMarginLeft(UIUtils.dip2px(8));
        videoListHelper.setMarginRight(UIUtils.dip2px(8));
        videoListHelper.setHGap(UIUtils.dip2px(6));
        videoListHelper.setVGap(UIUtils.dip2px(5));
        mVideoAdapter = new VideoItemAdapter(getContext(), videoListHelper);
        mAdapters.addAdapter(mVideoAdapter);
        //分隔条
        SingleLayoutHelper space6 = new SingleLayoutHelper();
        space6.setMarginTop(UIUtils.dip2px(15));
        mAdapters.addAdapter(new DividerAdapter(getContext(), space6, UIUtils.dip2px(8)));
        //广告
        SingleLayoutHelper adHelper = new SingleLayoutHelper();
        // The ad section comes last and, unlike the others, receives the activity rather than the
        // context.
        AdAdapter adAdapter = new AdAdapter(getActivity(), adHelper, true);
        mAdapters.addAdapter(adAdapter);

        // Set only after every addAdapter call, so the first layout pass already sees the full
        // stack of sections.
        mRvHome.setAdapter(mAdapters);
    }


    @Override
    public void initData() {
        // Eight independent requests go out at once and can return in any order. The code 0, 1 or
        // 2 and the strings "news" and "pic_news" are passed back in the callbacks to choose the
        // target adapter.
        mPresenter.getSlideImages(this);
        mPresenter.getRollingNews(this);
        mPresenter.getPartHjList(this, 0);
        mPresenter.getPartHjList(this, 1);
        mPresenter.getPartHjList(this, 2);
        mPresenter.getPartNewsList(this, "news");
        mPresenter.getPartNewsList(this, "pic_news");
        mPresenter.getPartVideoList(this, "mengchong");
    }

    @Override
    public void initListener() {
        // setMediaInterface is a static setter, so the player engine set here applies to players
        // beyond this fragment too.
        JZVideoPlayer.setMediaInterface(new JZExoPlayer());
    }

    @Override
    public void onResume() {
        super.onResume();
        //广告
        if (MyApp.appConf.enable_ad > 0) {
            //加载浮窗广告
            TuiaAd.instance().loadFloatAd(mAdTuiaView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //Callback
    @Override
    public void onGetTabListSuccess(List<Channel> channels) {
        //不启用
    }

    @Override
    public void onGetTabListError(String errMsg) {
        //不启用
    }

    public void onGetHotWordSuccess(String keyword) {
        // TextUtils.isEmpty treats null and "" alike, so an empty reply leaves the field as it
        // was.
        if (!TextUtils.isEmpty(keyword)) {
            mSearchEdit.setText(keyword); //设置初始搜索关键字
        }
    }

    public void onGetSlideImageListSuccess(List<News> img_list) {
        // Whichever section succeeds first reveals the content; later successes call showContent
        // again without harm.
        mStateView.showContent();  //显示内容
        //更新轮播图
        mBannerAdapter.updateImgList(img_list);
    }

    public void onGetSlideImageListError(String errMsg) {
        // Each failure schedules another attempt after 1500 ms, so a lasting failure keeps
        // retrying every 1.5 s for as long as it fails.
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                mPresenter.getSlideImages(HomeFragment.this);
            }
        }, 1500);  //延时1.5秒重试
    }

    public void onGetRollingNewsSuccess(List<News> txt_list) {
        mStateView.showContent();
        //更新滚动新闻
        mNewsRollingAdapter.updateTextArr(txt_list);
    }

    public void onGetHjTvListSuccess(List<HjTvItem> items, int type) {
        mStateView.showContent();
        //设置数据
        if (type == 0) {
            mHanjuAdapter.updateData(items);
        } else if (type == 1) {
            mMovieAdapter.updateData(items);
        } else {
            mVarietyAdapter.updateData(items);
        }
    }

    public void onGetHjTvListError(String errMsg) {
        // A failure in any of the three drama, movie or variety requests replaces the content with
        // the retry view. The retry click reruns the whole of initData, so all eight sections are
        // requested again, not just the one that failed.
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });
    }

    public void onGetPartNewsSuccess(List<News> newsList, String type) {
        mStateView.showContent();
        // Only the exact string "news" goes to the news list; any other type, including "pic_news"
        // or null, fills the picture list.
        if (TextUtils.equals(type, "news")) {
            mNewsAdapter.updateData(newsList);
        } else {
            mNewsPicAdapter.updateData(newsList);
        }
    }

    public void onGetPartVideoSuccess(List<VideoItem> videos, String type) {
        // Unlike the other callbacks, this one does not call showContent, so video data alone does
        // not hide a loading or retry view.
        mVideoAdapter.updateData(videos);
    }

    //Click
    @OnClick(R.id.search)
    public void onSearchImgClicked() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Sends whatever the field holds, which is the hot word if the user has not changed it, or
        // an empty string.
        intent.putExtra("key_word", mSearchEdit.getText().toString());
        startActivity(intent);
    }

}
