/*
 * Connects WithdrawActivity's annotated fields to views found under a root view and attaches click
 * listeners that call its handler methods. The single-argument constructor uses the activity
 * window's decor view as that root. unbind nulls the fields, removes the listeners and drops the
 * activity reference; it may run only once, since a second call throws.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * The clickable views are held so unbind can remove their listeners later.
   */
  private View view2131689798;

  private View view2131689806;

  private View view2131689800;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the view is absent from the root.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", GridView.class);
    // This one view serves both the ivBackImg field and the onHeadBackClicked handler.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'ivBackImg' and method 'onHeadBackClicked'");
    target.ivBackImg = Utils.castView(view, R.id.title_back_img, "field 'ivBackImg'", ImageView.class);
    view2131689798 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_can_withdrawals_money, "field 'mTvBalance'", TextView.class);
    target.mEtAliAcount = Utils.findRequiredViewAsType(source, R.id.et_pay_username, "field 'mEtAliAcount'", EditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_request, "method 'onWithdrawBtnClicked'");
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_record, "method 'onWithdrawRecordClicked'");
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawRecordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridview = null;
    target.ivBackImg = null;
    target.mTvBalance = null;
    target.mEtAliAcount = null;
    target.mEtRealName = null;

    // Removing the listeners releases their references to the activity.
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
  }
}
