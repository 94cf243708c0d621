/*
 * Wires AboutusActivity to its layout. The constructor looks up the about-us TextView into
 * mTvAboutUs and attaches a debounced click listener on head_back that calls onBackClicked. unbind
 * reverses this and may run only once.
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

public class AboutusActivity_ViewBinding implements Unbinder {
  private AboutusActivity target;

  private View view2131689705;

  @UiThread
  public AboutusActivity_ViewBinding(AboutusActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onBackClicked'");
    view2131689705 = view;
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
    AboutusActivity target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAboutUs = null;

    // Removing the listener drops the anonymous class's hold on target.
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
  }
}
