/*
 * Result of a task request: success flag, task name, reward amount and error text. The shorter
 * constructors chain down, defaulting the name to empty and the reward to 0.
 */
package com.belbeza.lovehj.model.event.task;

/**
 * 完成任务基类事件
 */

public class BaseTaskEvent {
    public int success = 0;
    public String task_name = "";
    public int reward_bountys = 0;
    /**
     * No constructor takes err_msg, so callers set it after construction.
     */
    public String err_msg = "";

    public BaseTaskEvent(int success, String task_name, int reward_bountys) {
        this.success = success;
        this.task_name = task_name;
        this.reward_bountys = reward_bountys;
    }

    public BaseTaskEvent(int success) {
        this(success, "");
    }

    public BaseTaskEvent(int success, String task_name) {
        this(success, task_name, 0);
    }
}
