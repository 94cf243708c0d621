/*
 * Fills VideoPlayActivity's player view and RecyclerView from its window when constructed. The
 * lookup fails if either id is missing or holds another type. unbind() nulls both fields and may
 * be called only once.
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

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // The cast is to MyJZVideoPlayerStandard, so the layout must declare that widget at jz_video.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mPlayer'", MyJZVideoPlayerStandard.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_video_play, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Throws on a repeated unbind(), because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer = null;
    target.mRvContent = null;
  }
}
