/*
 * Binds the views of InviteDescActivity's layout to its fields and wires four clickable views to
 * its click methods, then undoes this in unbind. The constructor looks up each id under the source
 * view and fails if a required view is missing or has the wrong type. It keeps each clicked view
 * in a field so unbind can remove its listener. unbind can run only once, because it clears target
 * and a second call throws.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class InviteDescActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private InviteDescActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View view2131689705;

  private View view2131689739;

  private View view2131689740;

  private View view2131689795;

  @UiThread
  public InviteDescActivity_ViewBinding(InviteDescActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDescActivity_ViewBinding(final InviteDescActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'ivHeadBack' and method 'onHeadBackClicked'");
    target.ivHeadBack = Utils.castView(view, R.id.head_back, "field 'ivHeadBack'", ImageView.class);
    view2131689705 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
    target.tvBaseBounty = Utils.findRequiredViewAsType(source, R.id.pupil_bounty_tv, "field 'tvBaseBounty'", TextView.class);
    target.tvContribRate = Utils.findRequiredViewAsType(source, R.id.pupil_bounty_day_tv, "field 'tvContribRate'", TextView.class);
    target.tvMostReward = Utils.findRequiredViewAsType(source, R.id.pupil_extra_bounty_tv, "field 'tvMostReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pupil_invite_firends_tv, "field 'tvBtnInvite' and method 'onBtnInviteClicked'");
    target.tvBtnInvite = Utils.castView(view, R.id.pupil_invite_firends_tv, "field 'tvBtnInvite'", TextView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnInviteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_invite_code_ll, "field 'llInviteCode' and method 'onCopyInviteCodeClicked'");
    target.llInviteCode = Utils.castView(view, R.id.copy_invite_code_ll, "field 'llInviteCode'", LinearLayout.class);
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyInviteCodeClicked();
      }
    });
    // my_friends_tv has no field in the activity, so only its listener is bound and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.my_friends_tv, "method 'onMyFriendsClicked'");
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyFriendsClicked();
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.copy_invite_code_tv, "field 'tvInviteCode'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDescActivity target = this.target;
    // Guards against a second unbind, after the fields and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout views.
    target.ivHeadBack = null;
    target.tvBaseBounty = null;
    target.tvContribRate = null;
    target.tvMostReward = null;
    target.tvBtnInvite = null;
    target.llInviteCode = null;
    target.tvInviteCode = null;
    target.mWvContent = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the activity as
    // target.
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
  }
}
