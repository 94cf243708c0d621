/*
 * Looks up the four child views by id in the source view and assigns them to the TdTabView's
 * package-visible fields; Butter Knife's findRequiredViewAsType fails if a view is missing or has
 * the wrong type. The single-argument constructor uses the target itself as the source.
 */
package com.belbeza.lovehj.ui.widget.colortab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class TdTabView_ViewBinding implements Unbinder {
  private TdTabView target;

  @UiThread
  public TdTabView_ViewBinding(TdTabView target) {
    this(target, target);
  }

  @UiThread
  public TdTabView_ViewBinding(TdTabView target, View source) {
    this.target = target;

    target.tdTabText = Utils.findRequiredViewAsType(source, R.id.td_tab_text, "field 'tdTabText'", TdColorTrackView.class);
    target.flRedbag = Utils.findRequiredViewAsType(source, R.id.fl_redbag, "field 'flRedbag'", FrameLayout.class);
    target.ivRedbag = Utils.findRequiredViewAsType(source, R.id.iv_redbag, "field 'ivRedbag'", ImageView.class);
    target.tvRedbagNum = Utils.findRequiredViewAsType(source, R.id.tv_redbag_num, "field 'tvRedbagNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TdTabView target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tdTabText = null;
    target.flRedbag = null;
    target.ivRedbag = null;
    target.tvRedbagNum = null;
  }
}
