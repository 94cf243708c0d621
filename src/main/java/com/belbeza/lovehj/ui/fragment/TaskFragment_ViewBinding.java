/*
 * Looks up the PowerfulRecyclerView with id rv_task under the fragment's root view and assigns it
 * to mRvTask. unbind() nulls the field and rejects a second call.
 */
package com.belbeza.lovehj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;

/**
 * Binds TaskFragment's task list.
 */
public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", PowerfulRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // The first unbind() clears target, so this check makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTask = null;
  }
}
