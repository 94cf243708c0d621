package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  private View headBackView;

  private View qqView;

  private View qqGroupView;

  private View wechatView;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq_number, "field 'tvQQ'", TextView.class);
    target.tvQQGroup = Utils.findRequiredViewAsType(source, R.id.tv_qq_group_number, "field 'tvQQGroup'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onHeadBackClicked'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onQQClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq_group, "method 'onQQGroupClicked'");
    qqGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQGroupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onWechatClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQQ = null;
    target.tvQQGroup = null;
    target.tvWechat = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qqGroupView.setOnClickListener(null);
    qqGroupView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
