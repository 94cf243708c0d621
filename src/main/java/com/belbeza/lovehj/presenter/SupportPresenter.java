/*
 * Loads a single SupportInfo object for the support activity through getSupportInfo. The object
 * goes to onGetSupportInfoSuccess, or the error message goes to onGetSupportInfoError.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.SupportInfo;
import com.belbeza.lovehj.ui.activity.SupportActivity;

public class SupportPresenter extends BasePresenter<SupportActivity> {
    public SupportPresenter(SupportActivity view) {
        super(view);
    }

    public void getSupportInfo() {
        addSubscription(mApiService.getSupportInfo(), new SubscriberWrap<SupportInfo>() {
            @Override
            protected void onSuccess(SupportInfo data) {
                mView.onGetSupportInfoSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetSupportInfoError(msg);
            }
        });

    }
}
