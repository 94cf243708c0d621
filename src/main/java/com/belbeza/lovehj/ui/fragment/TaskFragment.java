/*
 * Shows the current user's task list and reacts to task results. loadData and a
 * TaskPageRefreshEvent both ask TaskPresenter for the list by MyApp.user.id. The result comes back
 * through onGetTaskListSuccess, which replaces the contents of the list the adapter already shows.
 * Task results arrive as BaseTaskEvent on the main thread: success shows a bounty toast, asks for
 * the user to be refreshed and reloads the tasks, and failure shows a message. Events arrive only
 * after initListener has registered the fragment.
 */
package com.belbeza.lovehj.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.socks.library.KLog;

import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.model.entity.Task;
import com.belbeza.lovehj.model.event.TaskPageRefreshEvent;
import com.belbeza.lovehj.model.event.UpdateUserEvent;
import com.belbeza.lovehj.model.event.task.BaseTaskEvent;
import com.belbeza.lovehj.model.event.task.BindPhoneTaskEvent;
import com.belbeza.lovehj.presenter.TaskPresenter;
import com.belbeza.lovehj.ui.adapter.TaskListAdapter;
import com.belbeza.lovehj.ui.toast.BountyToast;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “我的”页里的任务列表（赚金币任务），并接收任务完成的结果
 */
public class TaskFragment extends BaseFragment<TaskPresenter> {

    @BindView(R.id.rv_task)
    PowerfulRecyclerView mRvTask;

    /**
     * Created up front and never replaced, because the adapter holds this same instance.
     */
    private List<Task> mTaskList = new ArrayList<>();
    private TaskListAdapter mAdapter;

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initView(View rootView) {
        // 适配器和 mTaskList 是同一个列表，刷新时就地修改
        mAdapter = new TaskListAdapter(mTaskList);
        mRvTask.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        registerEventBus(this);
    }

    @Override
    protected void loadData() {
        // MyApp.user must be set before this page loads, since its id picks whose tasks are
        // fetched.
        mPresenter.getTaskList(MyApp.user.id);
    }

    public void onGetTaskListSuccess(List<Task> taskList) {
        // Clearing before adding means a null result leaves an empty list instead of the old
        // tasks.
        mTaskList.clear();
        if (taskList != null) mTaskList.addAll(taskList);
        mAdapter.notifyDataSetChanged();
    }

    public void onGetTaskError(String msg) {
        // Errors are only logged, and the list keeps whatever it showed before.
        KLog.e(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskPageRefreshEvent(TaskPageRefreshEvent event) {
        mPresenter.getTaskList(MyApp.user.id);
    }

    /**
     * 任务确认和绑定手机的结果（BindPhoneTaskEvent 是 BaseTaskEvent 的子类，也在这里收到）：
     * 成功时提示奖励并刷新用户金币，失败时提示原因
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(BaseTaskEvent event) {
        if (event.success != 0) {
            // Example: reward_bountys 20 becomes "20金币", which BountyToast shows as "+20金币" under
            // the task name.
            BountyToast.instance().show(event.task_name, event.reward_bountys + "金币");
            EventBus.getDefault().post(new UpdateUserEvent());
            // 绑定手机后服务器不再给出绑定任务
            mPresenter.getTaskList(MyApp.user.id);
        } else if (!TextUtils.isEmpty(event.err_msg)) {
            UIUtils.showToast(event.err_msg);
        } else {
            // 绑定手机失败的事件不带原因
            UIUtils.showToast(event instanceof BindPhoneTaskEvent ? "绑定手机号失败，请检查验证码 :(" : "领取奖励失败 :(");
        }
    }
}
