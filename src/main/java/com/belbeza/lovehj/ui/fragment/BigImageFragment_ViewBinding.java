/*
 * Connects a BigImageFragment's picture and progress fields to views looked up by id in a given
 * root view, and later clears them again. The constructor must run first, and unbind clears both
 * fields and the stored target, so a second unbind throws.
 */
package com.belbeza.lovehj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.belbeza.lovehj.R;

public class BigImageFragment_ViewBinding implements Unbinder {
  private BigImageFragment target;

  @UiThread
  public BigImageFragment_ViewBinding(BigImageFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'mIvPic'", PhotoView.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mCircleProgressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mCircleProgressView = null;
  }
}
