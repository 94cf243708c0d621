/*
 * Connects the account screen fragment to the API service. Each public method starts one request
 * through addSubscription and passes a SubscriberWrap whose onSuccess and onError hand the outcome
 * back to the fragment held in mView. postTaskSign is the exception: it reports to a NetCallback
 * supplied by the caller and shows its own error toast instead of calling the fragment.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.ParentCode;
import com.belbeza.lovehj.model.entity.User;
import com.belbeza.lovehj.model.event.task.BaseTaskEvent;
import com.belbeza.lovehj.protocol.NetCallback;
import com.belbeza.lovehj.ui.fragment.MyFragment;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.List;

public class MyPresenter extends BasePresenter<MyFragment> {
    public MyPresenter(MyFragment view) {
        super(view);
    }

    /**
     * Loads the profile for userId, and the fragment receives either the User or the error
     * message.
     */
    public void getUserInfo(long userId) {
        addSubscription(mApiService.getUserInfo(userId), new SubscriberWrap<User>() {
            @Override
            protected void onSuccess(User data) {
                mView.onGetUserInfoSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetUserInfoError(msg);
            }
        });
    }

    /**
     * Sends code for userId, and the ParentCode returned by the service goes to
     * onWriteInviteCodeSuccess.
     */
    public void writeInviteCode(long userId, String code) {
        addSubscription(mApiService.writeInviteCode(userId, code), new SubscriberWrap<ParentCode>() {
            @Override
            protected void onSuccess(ParentCode data) {
                mView.onWriteInviteCodeSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onWriteInviteCodeError(msg);
            }
        });
    }

    /**
     * Fetches the sign reward values as a list of integers and passes that list to the fragment on
     * success.
     */
    public void getSignReward() {
        addSubscription(mApiService.getSignReward(), new SubscriberWrap<List<Integer>>() {
            @Override
            protected void onSuccess(List<Integer> data) {
                mView.onGetSignRewardSuccess(data);
            }

            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * The sign record is built only from the three arguments. callback may be null, and then
     * nothing outside this method learns of success, while an error still shows the toast.
     */
    public void postTaskSign(long userId, int todayBounty, int signedCount, final NetCallback callback) {
        addSubscription(mApiService.postTaskSign(userId, todayBounty, signedCount), new SubscriberWrap<BaseTaskEvent>() {
            @Override
            protected void onSuccess(BaseTaskEvent data) {
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            protected void onError(String msg) {
                if(callback != null) {
                    callback.onError();
                }
                // The toast runs after the callback's onError, and it runs whether or not a
                // callback was given.
                UIUtils.showToast(msg);
            }
        });
    }

}
