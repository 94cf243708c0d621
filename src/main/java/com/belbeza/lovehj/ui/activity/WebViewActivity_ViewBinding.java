/*
 * Connects WebViewActivity to its header and container: the URL and source labels, the content
 * LinearLayout, a back icon wired to onBackClicked() and a share view wired to
 * onHeadShareClicked(). This object keeps both clickable views so unbind() can remove their
 * listeners after it clears the activity's four fields.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View headBackView;

  private View headShareView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.head_url, "field 'mTvUrl'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.head_source, "field 'mTvSource'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.head_back, "field 'mIvBack' and method 'onBackClicked'");
    target.mIvBack = Utils.castView(view, R.id.head_back, "field 'mIvBack'", ImageView.class);
    headBackView = view;
    // Taps that follow in quick succession are dropped, so one press triggers one onBackClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The share view is looked up only for its click, so no activity field receives it, and
    // headShareView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.head_share, "method 'onHeadShareClicked'");
    headShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUrl = null;
    target.mTvSource = null;
    target.mLinearLayout = null;
    target.mIvBack = null;

    // After the fields are cleared, the views no longer reach the activity through the anonymous
    // listeners.
    headBackView.setOnClickListener(null);
    headBackView = null;
    headShareView.setOnClickListener(null);
    headShareView = null;
  }
}
