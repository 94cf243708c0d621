/*
 * Supplies the video play activity with one video chosen by id and with a list of recommended
 * videos. Each request is wrapped by addSubscription, and its result is forwarded to the matching
 * activity callback.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.ui.activity.VideoPlayActivity;

import java.util.List;

public class VideoPlayPresenter extends BasePresenter<VideoPlayActivity> {
    public VideoPlayPresenter(VideoPlayActivity view) {
        super(view);
    }

    /**
     * The VideoItem for id goes to onGetVideoSuccess, and a failure message goes to
     * onGetVideoError.
     */
    public void getVideo(long id) {
        addSubscription(mApiService.getVideo(id), new SubscriberWrap<VideoItem>() {
            @Override
            protected void onSuccess(VideoItem data) {
                mView.onGetVideoSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetVideoError(msg);
            }
        });
    }

    /**
     * excludeId is sent to the service together with code. The returned list goes to
     * onGetRecommendVideoSuccess.
     */
    public void getRecommendVideoList(String code, long excludeId) {
        addSubscription(mApiService.getRecommendVideoList(code, excludeId), new SubscriberWrap<List<VideoItem>>() {
            @Override
            protected void onSuccess(List<VideoItem> data) {
                mView.onGetRecommendVideoSuccess(data);
            }

            @Override
            protected void onError(String msg) {

            }
        });

    }


}
