/*
 * Wires MyFragment's views to its fields and click handlers from a root view, and undoes that
 * wiring in unbind. The constructor looks up each required view in source and casts it into a
 * field on the target where one exists. It then attaches a debouncing click listener that calls
 * the matching target method, and keeps every clicked view in a field of this class. unbind can
 * run successfully only once after the constructor: it nulls the target's view fields, then
 * removes every stored listener so the views no longer reach the fragment.
 */
package com.belbeza.lovehj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.library.ui.widget.stepview.StepView;
import com.belbeza.lovehj.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private MyFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can detach it; views
   * bound only as fields, with no handler, have no entry here.
   */
  private View ivAvatarView;

  private View tvMyNameView;

  private View llUserEntryGuideView;

  private View llWriteInviteCodeView;

  private View llAboutUsView;

  private View llSupportView;

  private View llCheckUpdateView;

  private View llRankAppView;

  private View signBtnView;

  private View llWechatInviteView;

  private View llWechatCircleInviteView;

  private View llQqInviteView;

  private View llInviteFriendView;

  private View llTodayBountysView;

  private View llMoneyView;

  /**
   * Runs on the UI thread with source as the root that holds every id below. A missing id makes
   * findRequiredView throw, and a view of the wrong class makes castView throw, each naming the
   * field or method in its message; fields assigned before the failure stay set.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clicked view in turn; its value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // The description string is used only in the failure message; it names both the field and the
    // handler because this one view serves both.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable step, posted by the first click, has run on the main thread, so a quick double tap
    // calls onAvatarClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    // Tapping the name does the same as tapping the avatar: both listeners call onAvatarClicked.
    view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName' and method 'onAvatarClicked'");
    target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    tvMyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    // Layout-only bindings such as this one get no listener and therefore no stored view field.
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_today_bountys, "field 'llTodayBountys' and method 'onIncomeClicked'");
    target.llTodayBountys = Utils.castView(view, R.id.ll_today_bountys, "field 'llTodayBountys'", LinearLayout.class);
    llTodayBountysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncomeClicked();
      }
    });
    target.tvTodayBountys = Utils.findRequiredViewAsType(source, R.id.tv_today_bountys, "field 'tvTodayBountys'", TextView.class);
    // The id ll_total_money is bound to the field llMoney; like ll_today_bountys above, its taps
    // go to onIncomeClicked.
    view = Utils.findRequiredView(source, R.id.ll_total_money, "field 'llMoney' and method 'onIncomeClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_total_money, "field 'llMoney'", LinearLayout.class);
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncomeClicked();
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvMoney'", TextView.class);
    target.llInviteWrap = Utils.findRequiredViewAsType(source, R.id.ll_invite_wrap, "field 'llInviteWrap'", LinearLayout.class);
    // The id ll_invite binds to llInviteBar; it is a different view from ll_invite_friend, which
    // further down only gets a click handler.
    target.llInviteBar = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInviteBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_user_entry_guide, "field 'llUserEntryGuide' and method 'onUserEntryGuideClicked'");
    target.llUserEntryGuide = Utils.castView(view, R.id.ll_user_entry_guide, "field 'llUserEntryGuide'", LinearLayout.class);
    llUserEntryGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEntryGuideClicked();
      }
    });
    target.tvGuideSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_make_money_subtitle, "field 'tvGuideSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_entry_write_invite_code, "field 'llWriteInviteCode' and method 'onWriteInviteCodeClicked'");
    target.llWriteInviteCode = Utils.castView(view, R.id.ll_user_entry_write_invite_code, "field 'llWriteInviteCode'", LinearLayout.class);
    llWriteInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteInviteCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_entry_about_us, "field 'llAboutUs' and method 'onAboutUsClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_user_entry_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_entry_support, "field 'llSupport' and method 'onSupportClicked'");
    target.llSupport = Utils.castView(view, R.id.ll_user_entry_support, "field 'llSupport'", LinearLayout.class);
    llSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_entry_check_update, "field 'llCheckUpdate' and method 'onCheckUpdateClicked'");
    target.llCheckUpdate = Utils.castView(view, R.id.ll_user_entry_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    llCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdateClicked();
      }
    });
    target.flTaskContainer = Utils.findRequiredViewAsType(source, R.id.fl_task_container, "field 'flTaskContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rank_app, "field 'llRankApp' and method 'onRankAppClicked'");
    target.llRankApp = Utils.castView(view, R.id.ll_rank_app, "field 'llRankApp'", LinearLayout.class);
    llRankAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankAppClicked();
      }
    });
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepView.class);
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onSignBtnClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignBtnClicked();
      }
    });
    // From here on the views feed only click handlers and are assigned to no target field, so this
    // class's fields are the only handle kept on them for unbind.
    view = Utils.findRequiredView(source, R.id.ll_wechat_invite, "method 'onWechatShareClicked'");
    llWechatInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_circle_invite, "method 'onWechatCircleClicked'");
    llWechatCircleInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatCircleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_invite, "method 'onQQClicked'");
    llQqInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friend, "method 'onInviteBarClicked'");
    llInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteBarClicked();
      }
    });
  }

  /**
   * Clears the bindings once the fragment's views are done with; overrides must call super, and
   * calling it a second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first; any later unbind call therefore fails the null check above.
    this.target = null;

    // Nulling these fields stops the fragment from holding the old views after its view hierarchy
    // is gone.
    target.ivAvatar = null;
    target.tvMyName = null;
    target.llUserInfo = null;
    target.llTodayBountys = null;
    target.tvTodayBountys = null;
    target.llMoney = null;
    target.tvMoney = null;
    target.llInviteWrap = null;
    target.llInviteBar = null;
    target.llUserEntryGuide = null;
    target.tvGuideSubtitle = null;
    target.llWriteInviteCode = null;
    target.llAboutUs = null;
    target.llSupport = null;
    target.llCheckUpdate = null;
    target.flTaskContainer = null;
    target.llRankApp = null;
    target.llSign = null;
    target.stepView = null;
    target.signBtn = null;

    // Each anonymous listener captures target, so a view that stays alive would otherwise keep the
    // fragment reachable and could still fire its handlers.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvMyNameView.setOnClickListener(null);
    tvMyNameView = null;
    llUserEntryGuideView.setOnClickListener(null);
    llUserEntryGuideView = null;
    llWriteInviteCodeView.setOnClickListener(null);
    llWriteInviteCodeView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llSupportView.setOnClickListener(null);
    llSupportView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
    llRankAppView.setOnClickListener(null);
    llRankAppView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    llWechatInviteView.setOnClickListener(null);
    llWechatInviteView = null;
    llWechatCircleInviteView.setOnClickListener(null);
    llWechatCircleInviteView = null;
    llQqInviteView.setOnClickListener(null);
    llQqInviteView = null;
    llInviteFriendView.setOnClickListener(null);
    llInviteFriendView = null;
    llTodayBountysView.setOnClickListener(null);
    llTodayBountysView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
  }
}
