/*
 * Binds IncomeActivity's views through ButterKnife. The constructor finds the balance, today,
 * total and list views, plus the share, load-more, back and withdraw views, under the given root.
 * It stores those that have fields and attaches debounced listeners that call the activity's click
 * handlers. unbind runs only once: it clears the activity's fields, removes all four listeners and
 * drops the view references.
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

public class IncomeActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; nulled on the first unbind so a second call can be
   * detected.
   */
  private IncomeActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners; back and withdraw have
   * no field in the activity.
   */
  private View tvShareView;
  private View llLoadMoreView;
  private View headBackView;
  private View withdrawView;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // Searches from the decor view, so every id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.income_blance_tv, "field 'tvMoney'", TextView.class);
    target.tvTodayBountys = Utils.findRequiredViewAsType(source, R.id.income_today_tv, "field 'tvTodayBountys'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.income_total_tv, "field 'tvTotalMoney'", TextView.class);
    target.rvIncomeList = Utils.findRequiredViewAsType(source, R.id.rv_income_list, "field 'rvIncomeList'", PowerfulRecyclerView.class);
    View view;
    // One lookup serves both the tvShare field and its click handler.
    view = Utils.findRequiredView(source, R.id.detail_share_tv, "field 'tvShare' and method 'onShareClicked'");
    target.tvShare = Utils.castView(view, R.id.detail_share_tv, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    // Load-more is stored as a plain View, since the activity only changes its visibility and
    // handles its clicks.
    view = Utils.findRequiredView(source, R.id.load_more_ll, "field 'llLoadMore' and method 'onLoadMoreClicked'");
    target.llLoadMore = view;
    llLoadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreClicked();
      }
    });
    // Back and withdraw are click targets only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onHeadBackClicked'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.income_withdraw_tv, "method 'onWithdrawClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // A second unbind throws here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTodayBountys = null;
    target.tvTotalMoney = null;
    target.rvIncomeList = null;
    target.tvShare = null;
    target.llLoadMore = null;

    // Removing listeners after nulling the fields keeps these views from calling handlers on the
    // released activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    llLoadMoreView.setOnClickListener(null);
    llLoadMoreView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
