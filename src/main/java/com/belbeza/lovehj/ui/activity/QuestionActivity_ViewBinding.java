/*
 * Wires QuestionActivity to its layout: the constructor finds the back button and the question
 * list under a root view, stores them in the activity's fields and sends back clicks to
 * onHeadBackClicked. unbind undoes all of this and may run only once per binding.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Kept apart from target.ivHeadBack so that unbind can still detach the listener after the
   * activity's fields have been nulled.
   */
  private View headBackView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_back, "field 'ivHeadBack' and method 'onHeadBackClicked'");
    target.ivHeadBack = view;
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", PowerfulRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.rvQuestionList = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
