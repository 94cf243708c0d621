/*
 * Connects a HomeFragment to its inflated layout: it finds the search field, the ad view and the
 * list by id, stores them in the fragment's fields, and sends clicks on the search field to
 * onSearchImgClicked. unbind clears those fields and the listener again.
 */
package com.belbeza.lovehj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMAwView;
import com.belbeza.lovehj.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view2131689858;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id, and the message names the field and the method that
    // need it.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchEdit' and method 'onSearchImgClicked'");
    target.mSearchEdit = Utils.castView(view, R.id.search, "field 'mSearchEdit'", EditText.class);
    view2131689858 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchImgClicked();
      }
    });
    target.mAdTuiaView = Utils.findRequiredViewAsType(source, R.id.ad_tuia_view, "field 'mAdTuiaView'", TMAwView.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mAdTuiaView = null;
    target.mRvHome = null;

    view2131689858.setOnClickListener(null);
    view2131689858 = null;
  }
}
