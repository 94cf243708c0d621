/*
 * Looks up the dialog's spinner and text view in its window and assigns them to the dialog's
 * spin_kit and tvContent fields. unbind() nulls both fields and may run only once.
 */
package com.belbeza.lovehj.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belbeza.lovehj.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target) {
    // A Dialog also has a window, so its decor view holds the dialog's content, which must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife.bind(Dialog) looks up this constructor and passes the dialog window's decor view.
   */
  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    // Rejects a second unbind(), since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spin_kit = null;
    target.tvContent = null;
  }
}
