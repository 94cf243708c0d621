package com.belbeza.lovehj.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.db.ta.sdk.TMShTmView;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.listener.PermissionListener;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;
import com.belbeza.lovehj.utils.ad.AdManager;
import com.belbeza.lovehj.utils.ad.BaiduAd;
import com.belbeza.lovehj.utils.ad.GdtAd;
import com.belbeza.lovehj.utils.ad.TuiaAd;

import java.util.List;

public class SplashActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @BindView(R.id.splash_container)
    ViewGroup mContainer;

    @BindView(R.id.skip_view)
    TextView mTvSkip;

    @BindView(R.id.tv_fake_skip)
    TextView mTvFakeSkip;

    @BindView(R.id.rl_baidu_ad)
    RelativeLayout rlBaiduAd;


    @BindView(R.id.tuia_ad_container)
    TMShTmView mTuiaAdContainer;


    private boolean mCanJump = false;

    @Override
    public void initData() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA
        };
        requestRuntimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {

                if (MyApp.appConf.enable_ad == 0) {
                    mTvSkip.setVisibility(View.GONE);
                    UIUtils.postTaskDelay(new Runnable() {
                        @Override
                        public void run() {
                            goMain();
                        }
                    }, 1500);
                    return;
                }

                // 随机将跳过按钮显示为虚假的“跳过”按钮
                final TextView skip;
                int prob = MyApp.appConf.splash_fake_skip_prob;
                if (TdUtils.chance(prob)) {
                    skip = mTvFakeSkip;
                } else {
                    skip = mTvSkip;
                }


                int adType = AdManager.getSplashAdType();
                if (adType == AdManager.AD_TUIA) {
                    TuiaAd.instance().loadSplashAd(SplashActivity.this, MainActivity.class,
                            skip, mTuiaAdContainer, new SplashAdEndListener() {
                        @Override
                        public void onAdEnd() {
                            goMain();
                        }
                    });
                } else if(adType == AdManager.AD_BAIDU){
                    BaiduAd.instance().loadSplashAd(SplashActivity.this, rlBaiduAd, skip,
                            new SplashAdEndListener() {
                                @Override
                                public void onAdEnd() {
                                    goMain();
                                }
                            });
                } else {
                    GdtAd.instance().loadSplashAd(SplashActivity.this, mContainer, skip,
                            new SplashAdEndListener() {
                                @Override
                                public void onAdEnd() {
                                    goMain();
                                }
                            });
                }

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

                UIUtils.showToast("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        });

    }


    @Override
    protected void onPause() {
        KLog.d("splash onpause");
        super.onPause();
        mCanJump = false;
    }

    @Override
    protected void onResume() {
        KLog.d("splash onresume");
        super.onResume();
        if (mCanJump) {
            goMain();
        }
        this.mCanJump = true;
    }


    private void goMain() {
        if (mCanJump) {
            Intent intent = new Intent(this, MainActivity.class);
            this.startActivity(intent);
            this.finish();
        }

        mCanJump = true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写返回键和Home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 开屏广告结束时的回调
     */
    public interface SplashAdEndListener {
        void onAdEnd();
    }
}
