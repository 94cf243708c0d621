/*
 * Serves the search activity with two independent requests: the hot search terms as a list of
 * strings, and the result for a typed key. Each call goes through addSubscription, and its
 * SubscriberWrap passes the data or the error message to the activity's paired success and error
 * callbacks.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.SearchResult;
import com.belbeza.lovehj.ui.activity.SearchActivity;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchActivity> {
    public SearchPresenter(SearchActivity view) {
        super(view);
    }

    public void updateHotSearch() {
        addSubscription(mApiService.updateHotSearch(), new SubscriberWrap<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                mView.onUpdateHotSearchSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onUpdateHotSearchError(msg);
            }
        });
    }

    /**
     * key is sent as given, with no trimming or empty check here. Errors from this request go to
     * onGetSearchResultErr.
     */
    public void getSearchResult(String key) {
        addSubscription(mApiService.getSearchResult(key), new SubscriberWrap<SearchResult>() {
            @Override
            protected void onSuccess(SearchResult data) {
                mView.onGetSearchResultSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetSearchResultErr(msg);
            }
        });
    }
}
