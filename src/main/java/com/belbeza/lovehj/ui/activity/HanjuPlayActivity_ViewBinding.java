/*
 * Binds HanjuPlayActivity's RecyclerView and video player into their fields, using either the
 * window's decor view or a given root. unbind nulls both fields and throws if called again. No
 * click listeners are attached.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.widget.MyJZVideoPlayerStandard;

public class HanjuPlayActivity_ViewBinding implements Unbinder {
  private HanjuPlayActivity target;

  @UiThread
  public HanjuPlayActivity_ViewBinding(HanjuPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HanjuPlayActivity_ViewBinding(HanjuPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view is
    // of another type.
    target.mRvHanjuPlay = Utils.findRequiredViewAsType(source, R.id.rv_hanju_play, "field 'mRvHanjuPlay'", RecyclerView.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mPlayer'", MyJZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HanjuPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHanjuPlay = null;
    target.mPlayer = null;
  }
}
