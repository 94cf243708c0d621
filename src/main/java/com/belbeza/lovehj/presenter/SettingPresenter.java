/*
 * Sends a nickname change for a user to the server and reports back to the settings activity. On
 * success the activity gets the string the service returns, and on failure the error message.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.ui.activity.SettingActivity;

public class SettingPresenter extends BasePresenter<SettingActivity> {
    public SettingPresenter(SettingActivity view) {
        super(view);
    }

    public void updateNickname(long userId, String nickname) {
        addSubscription(mApiService.updateNickname(userId, nickname), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                mView.onUpdateNicknameSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onUpdateNicknameError(msg);
            }
        });

    }
}
