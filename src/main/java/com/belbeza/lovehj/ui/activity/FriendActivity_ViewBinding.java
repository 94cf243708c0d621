/*
 * Binds FriendActivity's balance TextView, PowerfulRecyclerView and load-more row. It routes
 * clicks on the load-more row and on head_back to onLoadMoreClicked and onHeadBackClicked through
 * debounced listeners. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears everything and may be called only once.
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
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  private View view2131689710;

  private View view2131689705;

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendActivity_ViewBinding(final FriendActivity target, View source) {
    this.target = target;

    View view;
    target.tvContribToday = Utils.findRequiredViewAsType(source, R.id.friend_blance_tv, "field 'tvContribToday'", TextView.class);
    target.rvFriendList = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'rvFriendList'", PowerfulRecyclerView.class);
    // One lookup serves both the llLoadMore field and the load-more click handler, so the
    // description names both in the error raised for a missing view.
    view = Utils.findRequiredView(source, R.id.load_more_ll, "field 'llLoadMore' and method 'onLoadMoreClicked'");
    target.llLoadMore = view;
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onHeadBackClicked'");
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendActivity target = this.target;
    // Calling unbind twice throws instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContribToday = null;
    target.rvFriendList = null;
    target.llLoadMore = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
  }
}
