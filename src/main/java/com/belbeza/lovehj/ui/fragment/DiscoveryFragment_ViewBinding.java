/*
 * Assigns DiscoveryFragment's channel tab layout, bounce-back pager and TMAwView from the
 * fragment's root view. unbind() clears all three fields and throws if called a second time.
 */
package com.belbeza.lovehj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMAwView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.widget.BounceBackViewPager;
import com.belbeza.lovehj.ui.widget.colortab.TdColorTrackTabLayout;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  /**
   * Only the root-view constructor exists, since a fragment has no window of its own; the caller
   * passes the view the fragment inflated.
   */
  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    target.mTabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'mTabChannel'", TdColorTrackTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", BounceBackViewPager.class);
    // Each lookup also checks the type, so the layout must declare a TMAwView at ad_tuia_view.
    target.mAdTuiaView = Utils.findRequiredViewAsType(source, R.id.ad_tuia_view, "field 'mAdTuiaView'", TMAwView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabChannel = null;
    target.mVpContent = null;
    target.mAdTuiaView = null;
  }
}
