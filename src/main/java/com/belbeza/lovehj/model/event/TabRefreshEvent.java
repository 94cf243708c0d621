package com.belbeza.lovehj.model.event;

/**
 * 刷新tab事件
 */

public class TabRefreshEvent {
}
