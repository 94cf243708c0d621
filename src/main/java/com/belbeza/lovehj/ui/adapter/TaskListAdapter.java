/*
 * Single-type adapter for Task rows: every item gets view type TASK_ITEM, and TaskItemProvider is
 * the only provider registered. The constructor calls finishInitialize right after super(data).
 */
package com.belbeza.lovehj.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.MultipleItemRvAdapter;
import com.belbeza.lovehj.model.entity.Task;
import com.belbeza.lovehj.ui.adapter.provider.TaskItemProvider;

import java.util.List;

public class TaskListAdapter extends MultipleItemRvAdapter<Task, BaseViewHolder> {

    public static final int TASK_ITEM = 1;

    public TaskListAdapter(@Nullable List<Task> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(Task task) {
        // Every task maps to the same constant, whatever its content.
        return TASK_ITEM;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TaskItemProvider());
    }
}
