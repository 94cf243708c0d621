package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMShTmView;
import com.belbeza.lovehj.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mContainer'", ViewGroup.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'mTvSkip'", TextView.class);
    target.mTvFakeSkip = Utils.findRequiredViewAsType(source, R.id.tv_fake_skip, "field 'mTvFakeSkip'", TextView.class);
    target.rlBaiduAd = Utils.findRequiredViewAsType(source, R.id.rl_baidu_ad, "field 'rlBaiduAd'", RelativeLayout.class);
    target.mTuiaAdContainer = Utils.findRequiredViewAsType(source, R.id.tuia_ad_container, "field 'mTuiaAdContainer'", TMShTmView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTvSkip = null;
    target.mTvFakeSkip = null;
    target.rlBaiduAd = null;
    target.mTuiaAdContainer = null;
  }
}
