/*
 * Loads one page of income history and hands the entries or the error text to IncomeActivity.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.IncomeItem;
import com.belbeza.lovehj.ui.activity.IncomeActivity;

import java.util.List;

public class IncomePresenter extends BasePresenter<IncomeActivity>{
    public IncomePresenter(IncomeActivity view) {
        super(view);
    }

    /**
     * 获取某页收入历史记录
     */
    public void getIncomeHistory(long user_id, int pageNum) {
        // The user id sent is read from MyApp.user at call time, so a user must be logged in and
        // MyApp.user non-null before this runs; pageNum picks the page.
        addSubscription(mApiService.getIncomeHistory(MyApp.user.id, pageNum), new SubscriberWrap<List<IncomeItem>>() {
            @Override
            protected void onSuccess(List<IncomeItem> data) {
                mView.onGetIncomeHistorySuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetIncomeHistoryError(msg);
            }
        });
    }
}
