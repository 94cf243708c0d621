/*
 * Backs the withdraw activity with two requests. One fetches the withdraw options as strings, and
 * the other submits a withdraw for a user. Each request reports its data or its error message to
 * the matching activity callback.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.ui.activity.WithdrawActivity;

import java.util.List;

public class WithdrawPresenter extends BasePresenter<WithdrawActivity> {
    public WithdrawPresenter(WithdrawActivity view) {
        super(view);
    }

    /**
     * neverWithdraw is sent as an int unchanged, and this class does not interpret it.
     */
    public void getWithdrawOption(int neverWithdraw) {
        addSubscription(mApiService.getWithdrawOption(neverWithdraw), new SubscriberWrap<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                mView.onGetWithdrawOptionSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetWithdrawOptionError(msg);
            }
        });
    }

    /**
     * The account, the name and the double amount are passed as given, with no checks here. The
     * Double the service returns goes to onSubmitWithdrawRequestSuccess, and a failure message
     * goes to onSubmitWithdrawRequestError.
     */
    public void submitWithdrawRequest(long userId, String aliAccount, String aliName, double withdrawMoney) {
        addSubscription(mApiService.submitWithdrawRequest(userId, aliAccount,aliName,withdrawMoney),
                new SubscriberWrap<Double>() {
                    @Override
                    protected void onSuccess(Double data) {
                        mView.onSubmitWithdrawRequestSuccess(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        mView.onSubmitWithdrawRequestError(msg);
                    }
                });

    }

}
