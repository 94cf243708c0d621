/*
 * Handles WeChat login: mockWechatLogin fetches WeChat info for the activity, and wechatLogin
 * exchanges a WeChat info string for a User. wechatLogin also works without a view, in which case
 * it stores the user itself and broadcasts a login.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.User;
import com.belbeza.lovehj.model.entity.WxInfo;
import com.belbeza.lovehj.model.event.LoginEvent;
import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.utils.TdUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginActivity>{
    public LoginPresenter(LoginActivity view) {
        super(view);
    }

    /**
     * 获取模拟微信登录的微信信息
     */
    public void mockWechatLogin() {
        addSubscription(mApiService.mockWechatLogin(), new SubscriberWrap<WxInfo>() {
            @Override
            protected void onSuccess(WxInfo data) {
                mView.onGetWechatInfoSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetWechatInfoError(msg);
            }
        });
    }

    /**
     * 微信登录
     */
    public void wechatLogin(String wxInfo) {
        addSubscription(mApiService.wechatLogin(wxInfo), new SubscriberWrap<User>() {
            @Override
            protected void onSuccess(User data) {
                // With a view, the activity receives the User and handles it; with a null view,
                // the user is stored through TdUtils.updateUser first and only then is LoginEvent
                // posted, so subscribers react after the update.
                if (mView != null)
                    mView.onWechatLoginSuccess(data);
                else {
                    TdUtils.updateUser(data);
                    EventBus.getDefault().post(new LoginEvent());
                }
            }

            @Override
            protected void onError(String msg) {
                if (mView != null)
                    mView.onWechatLoginError(msg);
            }
        });
    }
}
