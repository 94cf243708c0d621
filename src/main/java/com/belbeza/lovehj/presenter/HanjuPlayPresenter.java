/*
 * Serves the play screen with three independent requests: the drama set and its episode list, both
 * looked up by tv_md5, and a recommendation list chosen by type and tvSetId. Each success goes to
 * its own HanjuPlayActivity callback, and failures are not passed to the view.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.model.entity.TvEachItem;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;

import java.util.List;

public class HanjuPlayPresenter extends BasePresenter<HanjuPlayActivity> {

    public HanjuPlayPresenter(HanjuPlayActivity view) {
        super(view);
    }

    /**
     * 根据md5获取剧集信息
     */
    public void getTvSetByMd5(String tv_md5) {
        addSubscription(mApiService.getTvSetByMd5(tv_md5), new SubscriberWrap<HjTvItem>() {
            @Override
            protected void onSuccess(HjTvItem data) {
                mView.onGetTvSetSuccess(data);
            }

            @Override
            protected void onError(String msg) {
            }
        });
    }

    /**
     * 获取视频单集列表
     */
    public void getTvEach(String tv_md5) {
        // Uses the same tv_md5 as getTvSetByMd5 but reports through a separate callback,
        // onGetTvEachSuccess.
        addSubscription(mApiService.getTvEach(tv_md5), new SubscriberWrap<List<TvEachItem>>() {
            @Override
            protected void onSuccess(List<TvEachItem> data) {
                mView.onGetTvEachSuccess(data);
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * 获取推荐视频列表
     */
    public void getRecommendList(int type, int tvSetId) {
        addSubscription(mApiService.getRecommendHjList(type, tvSetId), new SubscriberWrap<List<HjTvItem>>() {
            @Override
            protected void onSuccess(List<HjTvItem> data) {
                mView.onGetRecommendListSuccess(data);
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }
}
