/*
 * Requests the invitation description with no arguments and passes the decoded InviteDesc, or the
 * error message, to InviteDescActivity.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.InviteDesc;
import com.belbeza.lovehj.ui.activity.InviteDescActivity;

public class InviteDescPresenter extends BasePresenter<InviteDescActivity>{

    public InviteDescPresenter(InviteDescActivity view) {
        super(view);
    }

    /**
     * 获取邀请说明信息
     */
    public void getInviteDescInfo() {
        // Each call starts a fresh request; success and failure each have their own callback on
        // the activity.
        addSubscription(mApiService.getInviteDescInfo(), new SubscriberWrap<InviteDesc>() {
            @Override
            protected void onSuccess(InviteDesc data) {
                mView.onGetInviteDescSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetInviteDescError(msg);
            }
        });
    }
}
