/*
 * Shows a question whose answer expands and collapses when its title is tapped. Each bind resets
 * the entry to collapsed with a down arrow. It then installs a new click listener that flips the
 * answer's visibility and the arrow according to what is currently shown.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.Question;
import com.belbeza.lovehj.ui.adapter.QuestionAdapter;

public class QuestionItemProvider extends BaseItemProvider<Question, BaseViewHolder> {
  @Override public int viewType() {
    return QuestionAdapter.QUESTION_ITEM;
  }

  @Override public int layout() {
    return R.layout.provider_question_item;
  }

  @Override public void convert(final BaseViewHolder helper, Question data, int position) {
    final View llQuestionTitle = helper.getView(R.id.ll_question_title);
    final View llQuestionContent = helper.getView(R.id.ll_question_content);
    helper.setText(R.id.tv_question_title, data.title);
    helper.setText(R.id.tv_question_content, data.content);
    // A recycled holder starts collapsed; the listener toggles on the current visibility.
    llQuestionContent.setVisibility(View.GONE);
    helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_down);
    // The new listener replaces the one from the previous bind and captures this holder's views.
    // The expanded state is not stored on the Question, so an entry that scrolls away and back
    // comes back collapsed.
    llQuestionTitle.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The check reads the view's current visibility rather than a separate flag, so it stays
        // consistent with the reset done in convert.
        if (llQuestionContent.getVisibility() == View.GONE) {
          llQuestionContent.setVisibility(View.VISIBLE);
          helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_up);
        } else {
          llQuestionContent.setVisibility(View.GONE);
          helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_down);
        }
      }
    });
  }
}
