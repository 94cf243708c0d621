/*
 * Single-type adapter for Question rows: every item gets view type QUESTION_ITEM, and
 * QuestionItemProvider is the only provider registered. The constructor calls finishInitialize
 * right after super(data).
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.MultipleItemRvAdapter;
import com.belbeza.lovehj.model.entity.Question;
import com.belbeza.lovehj.ui.adapter.provider.QuestionItemProvider;

import java.util.List;

public class QuestionAdapter extends MultipleItemRvAdapter<Question, BaseViewHolder> {

    public static final int QUESTION_ITEM = 1;

    public QuestionAdapter(@Nullable List<Question> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(Question question) {
        // Every question maps to the same constant, whatever its content.
        return QUESTION_ITEM;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new QuestionItemProvider());
    }
}
