/*
 * Connects HanjuListFragment's annotated fields to views in its inflated layout and routes go-top
 * taps to onGoTopClicked. The constructor looks each view up by id and fails when one is missing,
 * naming the field in the error; unbind undoes all of it.
 */
package com.belbeza.lovehj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belbeza.lovehj.R;

public class HanjuListFragment_ViewBinding implements Unbinder {
  private HanjuListFragment target;

  private View goTopView;

  @UiThread
  public HanjuListFragment_ViewBinding(final HanjuListFragment target, View source) {
    this.target = target;

    target.mRvYear = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'mRvYear'", RecyclerView.class);
    target.mRvAb = Utils.findRequiredViewAsType(source, R.id.rv_ab, "field 'mRvAb'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    // One lookup serves both the field and the click binding, so the description names both.
    View view = Utils.findRequiredView(source, R.id.tv_go_top, "field 'mTvGoTop' and method 'onGoTopClicked'");
    target.mTvGoTop = Utils.castView(view, R.id.tv_go_top, "field 'mTvGoTop'", TextView.class);
    goTopView = view;
    // The debouncing listener ignores repeated taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoTopClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HanjuListFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvYear = null;
    target.mRvAb = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mTvGoTop = null;

    // Removing the listener drops the view's reference back to the fragment.
    goTopView.setOnClickListener(null);
    goTopView = null;
  }
}
