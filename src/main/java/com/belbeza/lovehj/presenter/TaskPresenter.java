/*
 * Loads the task list for one user and delivers it to the task fragment. The list goes to
 * onGetTaskListSuccess and the error message to onGetTaskError.
 */
package com.belbeza.lovehj.presenter;

import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.api.SubscriberWrap;
import com.belbeza.lovehj.model.entity.Task;
import com.belbeza.lovehj.ui.fragment.TaskFragment;

import java.util.List;

public class TaskPresenter extends BasePresenter<TaskFragment> {
    public TaskPresenter(TaskFragment view) {
        super(view);
    }

    public void getTaskList(long userId) {
        addSubscription(mApiService.getTaskList(userId), new SubscriberWrap<List<Task>>() {
            @Override
            protected void onSuccess(List<Task> data) {
                mView.onGetTaskListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetTaskError(msg);
            }
        });
    }
}
