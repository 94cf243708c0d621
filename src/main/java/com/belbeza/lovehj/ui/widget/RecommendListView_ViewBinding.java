/*
 * Fills RecommendListView's two bound fields by finding required views of the given types in a
 * source view, and unbind sets them back to null.
 */
package com.belbeza.lovehj.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class RecommendListView_ViewBinding implements Unbinder {
  private RecommendListView target;

  @UiThread
  public RecommendListView_ViewBinding(RecommendListView target) {
    // The view itself is the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public RecommendListView_ViewBinding(RecommendListView target, View source) {
    this.target = target;

    target.mRvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommand_list, "field 'mRvRecommendList'", PowerfulRecyclerView.class);
    target.mCommentTitle = Utils.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'mCommentTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListView target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecommendList = null;
    target.mCommentTitle = null;
  }
}
