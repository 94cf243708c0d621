/*
 * Feeds a channel list screen and picks the backend by channel name: "pic_news" and "news" load
 * News items, and any other channel loads VideoItem entries. refresh and loadMore issue the same
 * request for a channel and differ only in which ItemListFragment success callback receives the
 * list.
 */
package com.belbeza.lovehj.presenter;

import android.text.TextUtils;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.ui.fragment.ItemListFragment;

import java.util.List;

public class ItemListPresenter<T extends AdItem> extends BasePresenter<ItemListFragment> {

    public ItemListPresenter(ItemListFragment view) {
        super(view);
    }

    /**
     * 获取频道List
     */
    public void refresh(String channel) {
        // TextUtils.equals is null-safe, so a null channel matches neither name and falls to the
        // video branch; for example "news" goes to getNewsList, while "movie" would go to
        // getVideoList.
        if (TextUtils.equals(channel, "pic_news") || TextUtils.equals(channel, "news"))
            addSubscription(mApiService.getNewsList(channel), new SubscriberWrap<List<News>>() {
            @Override
            protected void onSuccess(List<News> data) {
                // News and VideoItem lists both go to onRefreshSuccess, so it must accept either
                // element type.
                mView.onRefreshSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onRefreshError(msg);
            }
        });
        else
            addSubscription(mApiService.getVideoList(channel), new SubscriberWrap<List<VideoItem>>() {
                @Override
                protected void onSuccess(List<VideoItem> data) {
                    mView.onRefreshSuccess(data);
                }

                @Override
                protected void onError(String msg) {
                    mView.onRefreshError(msg);
                }
            });
    }

    /**
     * 加载更多
     */
    public void loadMore(String channel) {
        // Uses the same channel test as refresh, so the two methods always pick the same endpoint
        // for a given channel.
        if (TextUtils.equals(channel, "pic_news") || TextUtils.equals(channel, "news"))
            addSubscription(mApiService.getNewsList(channel), new SubscriberWrap<List<News>>() {
                @Override
                protected void onSuccess(List<News> data) {
                    mView.onLoadMoreSuccess(data);
                }

                @Override
                protected void onError(String msg) {
                    mView.onRefreshError(msg);
                }
            });
        else
            addSubscription(mApiService.getVideoList(channel), new SubscriberWrap<List<VideoItem>>() {
                @Override
                protected void onSuccess(List<VideoItem> data) {
                    mView.onLoadMoreSuccess(data);
                }

                @Override
                protected void onError(String msg) {
                    mView.onRefreshError(msg);
                }
            });
    }
}
