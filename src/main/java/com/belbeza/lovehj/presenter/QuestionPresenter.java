/*
 * Fetches the question list for the question activity with one getQuestionList request. The list
 * or the error message goes back to it through onGetQuestionListSuccess or onGetQuestionListError.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.Question;
import com.belbeza.lovehj.ui.activity.QuestionActivity;

import java.util.List;

public class QuestionPresenter extends BasePresenter<QuestionActivity> {
    public QuestionPresenter(QuestionActivity view) {
        super(view);
    }

    public void getQuestionList() {
        addSubscription(mApiService.getQuestionList(), new SubscriberWrap<List<Question>>() {
            @Override
            protected void onSuccess(List<Question> data) {
                mView.onGetQuestionListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetQuestionListError(msg);
            }
        });
    }
}
