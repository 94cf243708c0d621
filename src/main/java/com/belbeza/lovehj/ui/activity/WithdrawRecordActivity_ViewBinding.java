/*
 * Connects WithdrawRecordActivity's view fields and click handlers to views in a layout, and later
 * undoes the connection. The constructor looks up each required view by id and writes it into the
 * activity's field. It wraps each click handler in a DebouncingOnClickListener and keeps the three
 * clickable views in fields so unbind can detach their listeners. unbind may run once; after it,
 * the activity's view fields are null.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private WithdrawRecordActivity target;

  /**
   * Load-more view, kept only so unbind can remove its click listener.
   */
  private View view2131689710;

  /**
   * Back-button view, kept for unbind.
   */
  private View view2131689798;

  /**
   * Support-entry view, kept for unbind.
   */
  private View view2131689807;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field so that a missing view or a wrong type produces a readable
    // failure message.
    target.tvWithdrawNotice = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_notice, "field 'tvWithdrawNotice'", TextView.class);
    target.tvWithdrawDefault = Utils.findRequiredViewAsType(source, R.id.withdraw_default_tv, "field 'tvWithdrawDefault'", TextView.class);
    target.rvWithdrawRecordList = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'rvWithdrawRecordList'", PowerfulRecyclerView.class);
    // One lookup of load_more_ll both fills llLoadMore and attaches the load-more click handler.
    view = Utils.findRequiredView(source, R.id.load_more_ll, "field 'llLoadMore' and method 'onLoadMoreClicked'");
    target.llLoadMore = view;
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onHeadBackClicked'");
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support, "method 'onSupportClicked'");
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawNotice = null;
    target.tvWithdrawDefault = null;
    target.rvWithdrawRecordList = null;
    target.llLoadMore = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
  }
}
