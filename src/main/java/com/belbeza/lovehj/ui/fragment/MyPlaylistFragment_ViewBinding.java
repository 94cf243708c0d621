/*
 * Binds MyPlaylistFragment's list, empty panel and empty-text views from a root view, and sends
 * taps on the empty panel to onNoDataClicked through a debouncing listener. unbind clears those
 * fields and the listener, and a second unbind throws.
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

import com.belbeza.lovehj.R;

public class MyPlaylistFragment_ViewBinding implements Unbinder {
  private MyPlaylistFragment target;

  private View llNoDataView;

  @UiThread
  public MyPlaylistFragment_ViewBinding(final MyPlaylistFragment target, View source) {
    this.target = target;

    View view;
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'mRvPlaylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData' and method 'onNoDataClicked'");
    // mLlNoData is typed as a plain View, so no cast is needed; the same view is kept in
    // llNoDataView for unbind.
    target.mLlNoData = view;
    llNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDataClicked();
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlaylistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPlaylist = null;
    target.mLlNoData = null;
    target.mTvNoData = null;

    // Removing the listener drops its reference to the fragment from a view that may outlive the
    // binding.
    llNoDataView.setOnClickListener(null);
    llNoDataView = null;
  }
}
