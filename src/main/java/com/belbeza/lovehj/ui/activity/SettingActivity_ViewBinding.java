package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View headBackView;

  private View exitView;

  private View nicknameView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_back, "field 'ivHeadBack' and method 'onHeadBackClicked'");
    target.ivHeadBack = view;
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onLogoutClicked'");
    target.llExit = view;
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_icon_user, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alter_nickname, "field 'llNickname' and method 'onChangeNicknameClicked'");
    target.llNickname = view;
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNicknameClicked();
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.llExit = null;
    target.ivAvatar = null;
    target.llNickname = null;
    target.tvNickname = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}
