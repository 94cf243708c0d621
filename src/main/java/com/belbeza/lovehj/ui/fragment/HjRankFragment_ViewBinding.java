/*
 * Binds HjRankFragment's list field to the rv_list view and fails if the layout lacks it. unbind
 * nulls the field again and throws if it is called a second time.
 */
package com.belbeza.lovehj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class HjRankFragment_ViewBinding implements Unbinder {
  private HjRankFragment target;

  @UiThread
  public HjRankFragment_ViewBinding(HjRankFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HjRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
