/*
 * Phone-binding task result; its constructor sets only success and keeps the other defaults.
 */
package com.belbeza.lovehj.model.event.task;

/**
 * 绑定手机完成任务
 */

public class BindPhoneTaskEvent extends BaseTaskEvent{

    public BindPhoneTaskEvent(int success) {
        super(success);
    }
}
