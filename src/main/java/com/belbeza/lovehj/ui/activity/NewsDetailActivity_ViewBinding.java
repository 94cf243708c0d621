/*
 * Connects NewsDetailActivity to its layout. The constructor finds each required view by id,
 * assigns it to the activity's bound fields and attaches debounced click listeners that call the
 * activity's handlers. Views that carry a listener are also kept here so unbind can detach them.
 * unbind must come after binding and only once; it clears the activity's fields and every
 * listener.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;
import com.belbeza.lovehj.ui.widget.TextEditTextView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; the two share
   * buttons get separate fields even though both call the same handler.
   */
  private View view2131689705;

  private View view2131689924;

  private View view2131689921;

  private View view2131689919;

  private View view2131689918;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw with the quoted field or
    // method in the message, so the layout and the fields must stay in step.
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", PowerfulRecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    // head_back serves both as the mIvBack field and as the onClickHeadBack trigger, so one lookup
    // is cast and then reused.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'mIvBack' and method 'onClickHeadBack'");
    target.mIvBack = Utils.castView(view, R.id.head_back, "field 'mIvBack'", ImageView.class);
    view2131689705 = view;
    // The debouncing listener drops a repeated tap that arrives right after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeadBack();
      }
    });
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.head_source, "field 'mTvSource'", TextView.class);
    target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.head_url, "field 'mTvUrl'", TextView.class);
    target.llEditComment = Utils.findRequiredViewAsType(source, R.id.ll_edit_coment, "field 'llEditComment'", LinearLayout.class);
    target.llWriteComment = Utils.findRequiredViewAsType(source, R.id.ll_write_comment, "field 'llWriteComment'", LinearLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.detail_comment_edt, "field 'edtComment'", TextEditTextView.class);
    view = Utils.findRequiredView(source, R.id.head_share, "method 'onHeadShareClicked'");
    view2131689924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_bottom, "method 'onHeadShareClicked'");
    view2131689921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_comment_icon, "method 'onCommentCountClicked'");
    view2131689919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentCountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onWriteCommentClicked'");
    view2131689918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteCommentClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.mRvComment = null;
    target.mTvCommentCount = null;
    target.mIvBack = null;
    target.mTvSource = null;
    target.mTvUrl = null;
    target.llEditComment = null;
    target.llWriteComment = null;
    target.edtComment = null;

    // Removing the listeners drops the anonymous classes' reference to target, which lets the
    // activity be collected after unbinding.
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689924.setOnClickListener(null);
    view2131689924 = null;
    view2131689921.setOnClickListener(null);
    view2131689921 = null;
    view2131689919.setOnClickListener(null);
    view2131689919 = null;
    view2131689918.setOnClickListener(null);
    view2131689918 = null;
  }
}
