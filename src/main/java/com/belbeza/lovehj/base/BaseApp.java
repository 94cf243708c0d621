/*
 * Keeps app-wide state in static fields: the application context, a Handler, the user and app
 * configuration restored from PreUtils as JSON, and fresh ad statistics. onCreate fills all of
 * them, so each one is null until it runs.
 */
package com.belbeza.lovehj.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.belbeza.lovehj.model.Constant;
import com.belbeza.lovehj.model.entity.AppConf;
import com.belbeza.lovehj.model.entity.Statistics;
import com.belbeza.lovehj.model.entity.User;
import com.belbeza.lovehj.utils.GsonUtils;
import com.belbeza.lovehj.utils.PreUtils;

public class BaseApp extends Application {
    // 启动时即不为null：未登录时为id等于-1的User
    public static User user;
    public static AppConf appConf;
    public static Statistics statistics;

    private static Context mContext;
    private static Handler mMainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Created during Application.onCreate on the main thread, so work posted to it runs on
        // that thread.
        mMainHandler = new Handler();

        // 恢复上次保存的用户和配置，没有则用默认值
        String userJson = PreUtils.getString(Constant.USER_KEY, "");
        // An empty stored string gives a default User.
        user = TextUtils.isEmpty(userJson) ? new User() : GsonUtils.fromJson(userJson, User.class);
        String appConfJson = PreUtils.getString(Constant.APP_CONF_KEY, "");
        appConf = TextUtils.isEmpty(appConfJson) ? new AppConf() : GsonUtils.fromJson(appConfJson, AppConf.class);
        // Statistics is not restored, so every launch starts each counter at zero.
        statistics = new Statistics();
    }

    public static Context getContext() {
        return mContext;
    }

    public static Handler getMainHandler() {
        return mMainHandler;
    }
}
