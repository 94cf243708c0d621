/*
 * Loads one page of the drama list filtered by type, year and alphabet, and passes the list or the
 * error text to its HanjuListFragment.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.ui.fragment.HanjuListFragment;

import java.util.List;

public class HanjuListPresenter extends BasePresenter<HanjuListFragment> {

    public HanjuListPresenter(HanjuListFragment view) {
        super(view);
    }

    /**
     * 获取视频列表
     */
    public void getTvSetList(String type, String year, String alphabet, int pageNum, final boolean is_add) {
        addSubscription(mApiService.getHjList(type, year, alphabet, pageNum), new SubscriberWrap<List<HjTvItem>>() {
            @Override
            protected void onSuccess(List<HjTvItem> data) {
                // is_add is never sent to the server; it is handed back with the list so the
                // fragment knows which kind of load this reply answers.
                mView.onGetTvListSuccess(data, is_add);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetTvListError(msg);
            }
        });
    }

}
