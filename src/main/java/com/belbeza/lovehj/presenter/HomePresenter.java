/*
 * Fetches the content pieces of the home area and nearby screens: tab channels, the hot search
 * word, slide images, rolling news, drama, news and video sections, the user's playlist, the drama
 * ranking and the about-us text. Only getHomeTabList reports through mView, typed as
 * GetTabContract; every other method receives its target screen as a parameter, so one presenter
 * can feed HomeFragment, MyPlaylistFragment, HjRankFragment and AboutusActivity. Several section
 * requests hand their key back with the data so the fragment can tell which section a reply
 * belongs to.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.Channel;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.model.entity.TvSetRec;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.ui.activity.AboutusActivity;
import com.belbeza.lovehj.ui.contract.GetTabContract;
import com.belbeza.lovehj.ui.fragment.HjRankFragment;
import com.belbeza.lovehj.ui.fragment.HomeFragment;
import com.belbeza.lovehj.ui.fragment.MyPlaylistFragment;

import java.util.List;

public class HomePresenter extends BasePresenter<GetTabContract> {
    public HomePresenter(GetTabContract view) {
        super(view);
    }

    /**
     * 获取Tab列表
     */
    public void getHomeTabList(String tab_type) {
        // tab_type selects which tab set is fetched; both the result and the error go to the
        // GetTabContract view.
        addSubscription(mApiService.getTabList(tab_type), new SubscriberWrap<List<Channel>>() {
            @Override
            protected void onSuccess(List<Channel> data) {
                mView.onGetTabListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetTabListError(msg);
            }
        });
    }

    /**
     * 获取热门搜索词
     */
    public void getHotSearchWord(HomeFragment homeFragment) {
        // The hot word arrives as a single String; a failure is not passed on to the fragment.
        addSubscription(mApiService.getHotWord(), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                homeFragment.onGetHotWordSuccess(data);
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * 获取轮播图
     */
    public void getSlideImages(HomeFragment homeFragment) {
        // Slide images reuse the news endpoint with channel "pic_news", the same key
        // ItemListPresenter treats as a news channel.
        addSubscription(mApiService.getPartNewsList("pic_news"), new SubscriberWrap<List<News>>() {
            @Override
            protected void onSuccess(List<News> data) {
                homeFragment.onGetSlideImageListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                homeFragment.onGetSlideImageListError(msg);
            }
        });
    }

    /**
     * 获取滚动新闻
     */
    public void getRollingNews(HomeFragment homeFragment) {
        // Rolling news uses the plain "news" channel of that same endpoint; errors are not
        // reported.
        addSubscription(mApiService.getPartNewsList("news"), new SubscriberWrap<List<News>>() {
            @Override
            protected void onSuccess(List<News> data) {
                homeFragment.onGetRollingNewsSuccess(data);
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * 获取首页某部分韩剧列表
     */
    public void getPartHjList(HomeFragment homeFragment, final int part_type) {
        addSubscription(mApiService.getPartHjList(part_type), new SubscriberWrap<List<HjTvItem>>() {
            @Override
            protected void onSuccess(List<HjTvItem> data) {
                // part_type is echoed back with the list so one success callback can fill the
                // right home section; the error callback gets only the message.
                homeFragment.onGetHjTvListSuccess(data, part_type);
            }

            @Override
            protected void onError(String msg) {
                homeFragment.onGetHjTvListError(msg);
            }
        });
    }

    /**
     * 获取首页某部分新闻列表
     */
    public void getPartNewsList(HomeFragment homeFragment, final String news_type) {
        addSubscription(mApiService.getPartNewsList(news_type), new SubscriberWrap<List<News>>() {
            @Override
            protected void onSuccess(List<News> data) {
                // news_type is returned with the data, as part_type is above, to route the list to
                // its section.
                homeFragment.onGetPartNewsSuccess(data, news_type);
            }

            @Override
            protected void onError(String msg) {
            }
        });
    }

    /**
     * 获取首页某部分视频列表
     */
    public void getPartVideoList(HomeFragment homeFragment, final String channel_code) {
        addSubscription(mApiService.getPartVideoList(channel_code), new SubscriberWrap<List<VideoItem>>() {
            @Override
            protected void onSuccess(List<VideoItem> data) {
                // channel_code plays the same routing role for video sections.
                homeFragment.onGetPartVideoSuccess(data, channel_code);
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * 获取我的播放列表
     */
    public void getUserPlaylist(MyPlaylistFragment myPlaylistFragment, long user_id) {
        // Loads the playlist for user_id and reports to the MyPlaylistFragment given, not to
        // mView.
        addSubscription(mApiService.getUserPlaylist(user_id), new SubscriberWrap<List<TvSetRec>>() {
            @Override
            protected void onSuccess(List<TvSetRec> data) {
                myPlaylistFragment.onGetUserPlaylistSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                myPlaylistFragment.onGetUserPlaylistError(msg);
            }
        });
    }

    /**
     * 获取韩剧排行榜
     */
    public void getTopRankTv(HjRankFragment hjRankFragment) {
        addSubscription(mApiService.getTopRankTv(), new SubscriberWrap<List<HjTvItem>>() {
            @Override
            protected void onSuccess(List<HjTvItem> data) {
                // Ranking data comes from getTopRankTv with no arguments; both outcomes go to the
                // HjRankFragment passed in.
                hjRankFragment.onGetTvListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                hjRankFragment.onGetTvListError(msg);
            }
        });
    }

    /**
     * 获取aboutus内容
     */
    public void getAboutUs(AboutusActivity activity) {
        addSubscription(mApiService.getAboutus(), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                // The about-us content is handed over as a raw String.
                activity.onGetAboutUsSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                activity.onGetAboutUsError(msg);
            }
        });
    }
}
