/*
 * Feeds picture lists to an item list fragment, both when it refreshes and when it loads more.
 * Each of these is a getPicList request keyed by the same code.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.Pic;
import com.belbeza.lovehj.ui.fragment.ItemListFragment;

import java.util.List;

public class PicListPresenter extends BasePresenter<ItemListFragment> {
    public PicListPresenter(ItemListFragment view) {
        super(view);
    }

    public void refresh(String code) {
        addSubscription(mApiService.getPicList(code), new SubscriberWrap<List<Pic>>() {
            @Override
            protected void onSuccess(List<Pic> data) {
                mView.onRefreshSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onRefreshError(msg);
            }
        });
    }

    /**
     * Sends the same getPicList(code) request as refresh, with no page or offset argument. Only
     * the fragment callbacks that receive the list or the error differ.
     */
    public void loadMore(String code) {
        addSubscription(mApiService.getPicList(code), new SubscriberWrap<List<Pic>>() {
            @Override
            protected void onSuccess(List<Pic> data) {
                mView.onLoadMoreSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onLoadMoreError(msg);
            }
        });
    }

}
