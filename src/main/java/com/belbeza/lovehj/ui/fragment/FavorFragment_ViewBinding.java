/*
 * Assigns FavorFragment's type indicator, ViewPager and TMAwView from the fragment's root view.
 * unbind() clears all three fields and throws if called a second time.
 */
package com.belbeza.lovehj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMAwView;
import com.belbeza.lovehj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FavorFragment_ViewBinding implements Unbinder {
  private FavorFragment target;

  /**
   * Takes the fragment's inflated root as the lookup source, since a fragment has no window to
   * search.
   */
  @UiThread
  public FavorFragment_ViewBinding(FavorFragment target, View source) {
    this.target = target;

    // The cast requires a MagicIndicator at magic_indicator_type, or binding fails.
    target.mTypeIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_type, "field 'mTypeIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAdTuiaView = Utils.findRequiredViewAsType(source, R.id.ad_tuia_view, "field 'mAdTuiaView'", TMAwView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeIndicator = null;
    target.mViewPager = null;
    target.mAdTuiaView = null;
  }
}
