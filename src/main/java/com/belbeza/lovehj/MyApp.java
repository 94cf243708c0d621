/*
 * Sets up app-wide services at process start: logging, image loading, the Mob SDK, Bugly crash
 * reporting and a shared HTTP client configuration. Its last step requests the server-side app
 * configuration, and two static fields hold process-wide values that any class can read or write.
 */
package com.belbeza.lovehj;

import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.socks.library.KLog;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.belbeza.lovehj.base.BaseApp;
import com.belbeza.lovehj.model.Constant;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.utils.SystemUtils;

public class MyApp extends BaseApp {
    /**
     * Static, so both values last as long as the process and revert to false and 0 whenever the
     * process is recreated.
     */
    public static boolean isFromBackend = false;
    public static long exitTimestamp = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.init(false);
        // Fresco must be initialized before any of its views are inflated.
        Fresco.initialize(this);
        MobSDK.init(this);

        // 初始化Bugly
        initBugly();
        initHTTPCaller();
        // 启动时获取服务器app配置
        CommonPresenter.instance().getAppConf();
    }

    private void initHTTPCaller() {
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setAgent(true);
        httpConfig.setDebug(true);
        httpConfig.setTagName("apptag");
        httpConfig.addCommonField("pf", "android");
        // String concatenation turns the version code into text, so a code of 12 is sent as "12".
        httpConfig.addCommonField("version_code", SystemUtils.getVersionCode(getApplicationContext()) + "");
        HTTPCaller.getInstance().setHttpConfig(httpConfig);
    }

    // 初始化Bugly
    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        String crtChannel = SystemUtils.getUmengChannel(this);
        strategy.setAppChannel(crtChannel);//设置渠道
        strategy.setAppVersion(SystemUtils.getVersionName(this)); //App的版本
        Bugly.init(this, Constant.BUGLY_APP_ID, false, strategy);
    }
}
