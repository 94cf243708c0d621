/*
 * Gives the withdraw record activity a user's paged withdraw history and a notice text. These come
 * from two independent requests, and each one's result or error message goes to the paired
 * activity callbacks.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.WithdrawRecord;
import com.belbeza.lovehj.ui.activity.WithdrawRecordActivity;

import java.util.List;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordActivity> {
    public WithdrawRecordPresenter(WithdrawRecordActivity view) {
        super(view);
    }

    /**
     * pageNum is forwarded unchanged and no page state is kept here, so the activity picks each
     * page. Every page arrives at the same onGetWithdrawRecordSuccess callback.
     */
    public void getWithdrawRecord(long userId, int pageNum) {
        addSubscription(mApiService.getWithdrawRecord(userId, pageNum),
                new SubscriberWrap<List<WithdrawRecord>>() {
                    @Override
                    protected void onSuccess(List<WithdrawRecord> data) {
                        mView.onGetWithdrawRecordSuccess(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        mView.onGetWithdrawRecordError(msg);
                    }
                });

    }

    /**
     * The notice takes no user id and arrives as a single string for onGetWithdrawNoticeSuccess.
     */
    public void getWithdrawNotice() {
        addSubscription(mApiService.getWithdrawNotice(),
                new SubscriberWrap<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.onGetWithdrawNoticeSuccess(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        mView.onGetWithdrawNoticeError(msg);
                    }
                });
    }
}
