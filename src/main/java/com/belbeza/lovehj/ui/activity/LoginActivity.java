/*
 * Login screen that signs the user in through WeChat using ShareSDK. Its texts come from the app
 * config, and an empty slogan or bounty line is hidden. The login button clears any stored
 * authorization, then requests authorization and user info. It builds a WxInfo from the platform's
 * stored fields and passes its JSON to the presenter. The presenter answers through the login
 * callbacks: success updates the user, posts a LoginEvent and closes the screen with a fade, while
 * failure shows a toast.
 */
package com.belbeza.lovehj.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.User;
import com.belbeza.lovehj.model.entity.WxInfo;
import com.belbeza.lovehj.model.event.LoginEvent;
import com.belbeza.lovehj.presenter.LoginPresenter;
import com.belbeza.lovehj.utils.GsonUtils;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.textView4)
    TextView tvLoginTitle;
    @BindView(R.id.tv_login_slogon)
    TextView tvLoginSlogon;
    @BindView(R.id.tv_login_bounty)
    TextView tvLoginBounty;
    @BindView(R.id.tv_login_btn)
    TextView tvLoginBtn;

    /**
     * Starts this screen from the activity returned by getCurrentActivity, so callers need no
     * Context of their own.
     */
    public static void showLogin() {
        Intent intent = new Intent(getCurrentActivity(), LoginActivity.class);
        getCurrentActivity().startActivity(intent);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The title keeps its layout text when the config value is empty, while the slogan and
        // bounty views are hidden instead.
        if (!TextUtils.isEmpty(MyApp.appConf.login_title)) {
            tvLoginTitle.setText(MyApp.appConf.login_title);
        }
        if (!TextUtils.isEmpty(MyApp.appConf.login_slogon)) {
            tvLoginSlogon.setText(MyApp.appConf.login_slogon);
        } else {
            tvLoginSlogon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(MyApp.appConf.login_bounty)) {
            tvLoginBounty.setText(MyApp.appConf.login_bounty);
        } else {
            tvLoginBounty.setVisibility(View.GONE);
        }
    }

    //****************************** mvp回调 ******************************

    public void onGetWechatInfoSuccess(WxInfo wxInfo) {
        // Same path as the platform listener: the info is serialized to JSON and sent to the
        // presenter, and loading stays visible until a login callback dismisses it.
        mPresenter.wechatLogin(GsonUtils.toJson(wxInfo));
    }

    public void onGetWechatInfoError(String msg) {
        dismissLoading();
        UIUtils.showToast("微信登录失败 :(");
    }

    public void onWechatLoginSuccess(User user) {
        // LoginEvent is posted only after TdUtils.updateUser has run, so subscribers that handle
        // it run after that update.
        TdUtils.updateUser(user);
        EventBus.getDefault().post(new LoginEvent());
        dismissLoading();
        finish();
    }

    public void onWechatLoginError(String msg) {
        dismissLoading();
        UIUtils.showToast("微信登录失败 :(");
    }

    //****************************** 只在这个页面用的方法 ******************************

    @OnClick(R.id.iv_close)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_login_btn)
    void onLoginBtnClicked() {
        // Loading stays visible through authorization; each listener callback and each login
        // result dismisses it.
        showLoading();
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Removing a still-valid authorization forces a fresh authorization on every tap instead
        // of reusing a stored account.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // authorize() and showUser() each complete; the login is sent once, with the user info
                if (action != Platform.ACTION_USER_INFOR) {
                    return;
                }
                // Loading is hidden before the login request goes out; the presenter's callbacks
                // dismiss it again when the request ends.
                dismissLoading();
                WxInfo wxInfo = new WxInfo();
                PlatformDb db = platform.getDb();
                KLog.d(db.exportData());
                wxInfo.country = db.get("country");
                wxInfo.city = db.get("city");
                wxInfo.headimgurl = db.get("icon");
                wxInfo.nickname = db.get("nickname");
                wxInfo.openid = db.get("openid");
                wxInfo.province = db.get("province");
                // The platform stores gender as a string, so it is converted with
                // TdUtils.stringToInt before it is put into sex.
                wxInfo.sex = TdUtils.stringToInt(db.get("gender"));
                wxInfo.unionid = db.get("unionid");
                // The stored platform fields are copied into WxInfo and sent as JSON, the same
                // request onGetWechatInfoSuccess makes.
                mPresenter.wechatLogin(GsonUtils.toJson(wxInfo));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // A failure in either action, authorization or user info, ends loading and shows
                // the same failure toast.
                dismissLoading();
                KLog.d(throwable.getMessage());
                UIUtils.showToast("微信登录失败 :(");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // Cancelling only hides loading and shows no toast.
                dismissLoading();
            }
        });
        wechat.SSOSetting(false);
        // Both requests report to the listener set above.
        wechat.authorize();
        wechat.showUser(null);
    }

    @Override
    public void finish() {
        // The fade is applied after super.finish, so it replaces the default exit animation on
        // every close path, including the close button and a successful login.
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
