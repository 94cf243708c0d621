/*
 * Fetches the pictures of one group, identified by group_md5, and gives the list or the error text
 * to its ImageViewPagerActivity.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.Pic;
import com.belbeza.lovehj.ui.activity.ImageViewPagerActivity;

import java.util.List;

public class ImageViewPagerPresenter extends BasePresenter<ImageViewPagerActivity> {

    public ImageViewPagerPresenter(ImageViewPagerActivity view) {
        super(view);
    }

    /**
     * 获取专辑组图
     */
    public void getGroupPics(String group_md5) {
        // group_md5 is passed unchanged to getGroupPics; the outcome reaches the view through one
        // of two callbacks.
        addSubscription(mApiService.getGroupPics(group_md5), new SubscriberWrap<List<Pic>>() {
            @Override
            protected void onSuccess(List<Pic> data) {
                mView.onGetGroupPicsSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetGroupPicsError(msg);
            }
        });
    }
}
