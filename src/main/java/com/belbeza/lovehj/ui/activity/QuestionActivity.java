/*
 * Lists questions fetched by the presenter in a RecyclerView. initView wires the adapter to
 * mQuestionList, initData asks for the list, and the presenter answers through
 * onGetQuestionListSuccess or onGetQuestionListError.
 */
package com.belbeza.lovehj.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.Question;
import com.belbeza.lovehj.presenter.QuestionPresenter;
import com.belbeza.lovehj.ui.adapter.QuestionAdapter;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity<QuestionPresenter> {

    @BindView(R.id.head_back)
    View ivHeadBack;
    @BindView(R.id.rv_question_list)
    PowerfulRecyclerView rvQuestionList;
    private List<Question> mQuestionList = new ArrayList<>();
    private BaseQuickAdapter mQuestionAdapter;

    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public void initView() {
        mQuestionAdapter = new QuestionAdapter(mQuestionList);
        rvQuestionList.setAdapter(mQuestionAdapter);
    }

    @Override
    public void initData() {
        mPresenter.getQuestionList();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_question;
    }

    public void onGetQuestionListSuccess(List<Question> questionList) {
        // Appends to the list shared with the adapter; a success after a retry adds to whatever is
        // already there.
        mQuestionList.addAll(questionList);
        mQuestionAdapter.notifyDataSetChanged();
        mStateView.showContent();
    }

    public void onGetQuestionListError(String msg) {
        mStateView.showRetry();
        // The retry listener is attached on error and simply requests the list again.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getQuestionList();
            }
        });
    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }
}
