package com.belbeza.lovehj.model.event;

/**
 * 任务界面数据刷新事件
 */

public class TaskPageRefreshEvent {
}
