/*
 * Connects a HanjuListActivity to its layout. The constructor looks up the type indicator and the
 * view pager by id into the activity's fields, and wires the back button to onBackClicked; unbind
 * reverses all of it. The one-argument constructor searches the window's decor view, so it must
 * run after the content view is set.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HanjuListActivity_ViewBinding implements Unbinder {
  private HanjuListActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131689712;

  @UiThread
  public HanjuListActivity_ViewBinding(HanjuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HanjuListActivity_ViewBinding(final HanjuListActivity target, View source) {
    this.target = target;

    View view;
    target.mTypeIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_type, "field 'mTypeIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HanjuListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeIndicator = null;
    target.mViewPager = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
  }
}
