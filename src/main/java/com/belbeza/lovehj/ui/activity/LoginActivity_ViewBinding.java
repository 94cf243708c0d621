/*
 * Binds LoginActivity's close icon, three text views and login button from its view tree, and
 * routes taps on the icon and the button to close() and onLoginBtnClicked(). The constructor fills
 * the activity's fields and keeps the two clickable views. unbind() may run once; it nulls the
 * fields and removes both listeners.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind() can detach the close icon's listener.
   */
  private View ivCloseView;

  private View tvLoginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // For an activity, the lookup root is the window's decor view, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method tied to this id, and the lookup uses it in
    // the error it raises when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops taps that follow in quick succession, so a double tap does not
    // call close() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvLoginTitle'", TextView.class);
    target.tvLoginSlogon = Utils.findRequiredViewAsType(source, R.id.tv_login_slogon, "field 'tvLoginSlogon'", TextView.class);
    target.tvLoginBounty = Utils.findRequiredViewAsType(source, R.id.tv_login_bounty, "field 'tvLoginBounty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "field 'tvLoginBtn' and method 'onLoginBtnClicked'");
    target.tvLoginBtn = Utils.castView(view, R.id.tv_login_btn, "field 'tvLoginBtn'", TextView.class);
    tvLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvLoginTitle = null;
    target.tvLoginSlogon = null;
    target.tvLoginBounty = null;
    target.tvLoginBtn = null;

    // Clearing the listeners cuts the path from the views back to the activity through the
    // anonymous listeners.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvLoginBtnView.setOnClickListener(null);
    tvLoginBtnView = null;
  }
}
